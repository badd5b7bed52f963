/*
 * Holds one product from a live-stream listing, with display helpers for its price and coupon
 * discount, and hand-written Android Parcel serialization. Amounts are whole Long values that the
 * getters turn into whole units or decimal text. The Parcel constructor must read the fields in
 * exactly the order writeToParcel writes them. Each nullable number, boolean, list or nested
 * object is preceded by an int presence flag, so a change to one side needs the same change on the
 * other.
 */
package renvoro.cn.xiafan.distribution.bean.response

import android.os.Parcel
import android.os.Parcelable
import app.ui.util.getFormattedString
import renvoro.cn.xiafan.R

data class LiveProduct(
        val product_id: Long,
        val title: String?,
        val price: Long?,
        val in_stock: Boolean?,
        val first_cid: Long?,
        val first_cname: String?,
        val second_cid: Long?,
        val second_cname: String?,
        val third_cid: Long?,
        val third_cname: String?,
        val sales: Int?,
        val cover: String?,
        val detail_url: String?,
        val coupon_price: Long?,
        val shop_id: Long?,
        val shop_name: String?,
        val cos_ratio: Int?,
        val cos_fee: Int?,
        val old_fans_cos_ratio: Int?,
        val old_fans_cos_fee: Int?,
        val is_explaining: Boolean?,
        val has_given_product: Boolean?,
        val available_coupons: List<AvailableCoupon>?,
        val lottery_activity_info: LotteryActivityInfo?
) : Parcelable {

    // Prices are stored in hundredths of the displayed unit
    val discount
        get() = price?.let { p ->
            coupon_price?.let { (p - it) / 100 }
        }

    /**
     * Passes the whole-unit discount, which may be null, as the format argument of the discount
     * string resource.
     */
    val discountPrice
        get() = getFormattedString(R.string.live_cps_product_discount, discount)

    /**
     * Divides by 100.0 so the cents survive as a Double, e.g. 1499 becomes "¥14.99" but 1500
     * becomes "¥15.0".
     */
    val nowCouponPrice
        get() = "¥${coupon_price?.let { it / 100.0 }}"

    /**
     * Uses the same hundredths-to-decimal conversion as nowCouponPrice, applied to the original
     * price.
     */
    val oldPrice
        get() = "¥${price?.let { it / 100.0 }}"

    /**
     * For each field marked by a presence flag, a flag of 0 means null and no value follows.
     * Booleans come back from an int, where any nonzero value is true. Strings are read directly,
     * with no flag.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                ArrayList<AvailableCoupon>(size).apply {
                    // Reads the count written just before the elements, then decodes that many
                    // coupons one after another from the same parcel position.
                    repeat(size) {
                        // Each coupon consumes its own bytes, so any change to the AvailableCoupon
                        // layout shifts every field after it.
                        add(AvailableCoupon.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<LotteryActivityInfo>().createFromParcel(parcel)
    )

    /**
     * The write order here is the parcel format, and the Parcel constructor relies on it step by
     * step.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(product_id)
        out.writeString(title)
        // For example, a price of 1999 is written as int 1 then long 1999, while null is written
        // as a single int 0.
        if (price == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(price)
        }
        if (in_stock == null) out.writeInt(0) else {
            out.writeInt(1)
            // Writes the boolean as 1 or 0 after its presence flag, so two ints are written in
            // total.
            out.writeInt(if (in_stock) 1 else 0)
        }
        if (first_cid == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(first_cid)
        }
        out.writeString(first_cname)
        if (second_cid == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(second_cid)
        }
        out.writeString(second_cname)
        if (third_cid == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(third_cid)
        }
        out.writeString(third_cname)
        if (sales == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(sales)
        }
        out.writeString(cover)
        out.writeString(detail_url)
        if (coupon_price == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(coupon_price)
        }
        if (shop_id == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(shop_id)
        }
        out.writeString(shop_name)
        if (cos_ratio == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(cos_ratio)
        }
        if (cos_fee == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(cos_fee)
        }
        if (old_fans_cos_ratio == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(old_fans_cos_ratio)
        }
        if (old_fans_cos_fee == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(old_fans_cos_fee)
        }
        if (is_explaining == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (is_explaining) 1 else 0)
        }
        if (has_given_product == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (has_given_product) 1 else 0)
        }
        if (available_coupons == null) out.writeInt(0) else {
            out.writeInt(1)
            // Writes the size before the elements so the reader knows how many coupons to decode.
            out.writeInt(available_coupons.size)
            available_coupons.forEach { it.writeToParcel(out, flags) }
        }
        if (lottery_activity_info == null) out.writeInt(0) else {
            out.writeInt(1)
            // The lottery object writes itself here, and the constructor reads it back through the
            // parcelize creator for LotteryActivityInfo.
            lottery_activity_info.writeToParcel(out, flags)
        }
    }

    /**
     * Returns 0 because the written data holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<LiveProduct> {

        override fun createFromParcel(parcel: Parcel) = LiveProduct(parcel)

        /**
         * Returns an array filled with nulls for the framework to fill in.
         */
        override fun newArray(size: Int) = arrayOfNulls<LiveProduct>(size)
    }
}
