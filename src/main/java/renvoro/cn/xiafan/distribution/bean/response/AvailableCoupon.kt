/*
 * Holds one entry of the available_coupons list and makes it Parcelable by hand. writeToParcel
 * writes a presence flag, then coupon_type only when it is present, then the two strings.
 * createFromParcel must read these back in exactly that order.
 */
package renvoro.cn.xiafan.distribution.bean.response

import android.os.Parcel
import android.os.Parcelable

/**
 *  说明:    "available_coupons": [
 *                                  {
 *                                    "coupon_type": 1,  // 该优惠信息展示样式有两种, "明确满减信息"或"优惠模糊信息" 1-明确满减信息，2--"优惠模糊信息"
 *                                    "type_desc": "限时优惠",  // 标签显示信息
 *                                    "discount_desc": "类型1-满199减50元"  // 明确满减信息, coupon_type＝1 时有该字段
 *                                  },
 *                                  {
 *                                    "coupon_type": 2,  // 该优惠信息展示样式有两种, "明确满减信息"或"优惠模糊信息" 1-明确满减信息，2--"优惠模糊信息"
 *                                    "type_desc": "限时优惠"  // 标签显示信息
 *                                  }
 *                                ]
 */
data class AvailableCoupon(val coupon_type:Int?,val type_desc:String?,val discount_desc : String?):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the reads in createFromParcel: coupon_type 1 writes 1, 1, then the
     * strings, while null writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (coupon_type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(coupon_type)
        }
        parcel.writeString(type_desc)
        parcel.writeString(discount_desc)
    }

    companion object CREATOR : Parcelable.Creator<AvailableCoupon> {
        /**
         * Kotlin evaluates constructor arguments left to right, so the flag, the optional int and
         * both strings are read in write order.
         */
        override fun createFromParcel(parcel: Parcel): AvailableCoupon {
            // a leading 0 marks a missing coupon_type
            return AvailableCoupon(if (parcel.readInt() == 0) null else parcel.readInt(),parcel.readString(),parcel.readString())
        }

        /**
         * Returns an array of size null slots.
         */
        override fun newArray(size: Int): Array<AvailableCoupon?> {
            return arrayOfNulls(size)
        }
    }
}
