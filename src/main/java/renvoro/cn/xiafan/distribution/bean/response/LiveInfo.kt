/*
 * Holds one live-stream author record, with its product and lottery product lists, and makes it
 * Parcelable. writeToParcel writes the fields in declaration order. Nullable Ints and product
 * lists carry a leading presence flag, and Creator.createFromParcel reads everything back in that
 * same order.
 */
package renvoro.cn.xiafan.distribution.bean.response

import android.os.Parcel
import android.os.Parcelable
import app.ui.util.getFormattedString
import renvoro.cn.xiafan.R

data class LiveInfo(
	val author_openid: String,
	val author_buyin_id: String,
	val author_name : String?,
	val author_pic : String?,
	val author_level : Int?,
	val product_category: List<String>?,
	val average_gmv : String?,
	val fans_num : Int?,
	val average_commission_rate : String?,
	val room_id : String?,
	val gender : String?,
	val ext : String?,
	val products: List<LiveProduct>?,
	val lottery_products: List<LiveProduct>?,
	val online_num : Int?,
	val create_time: Int?
) : Parcelable {
	/**
	 * Fills the live_cps_watch_num string resource with online_num through getFormattedString,
	 * recomputed on every access.
	 */
	val onlineNumStr : String
		get() = getFormattedString(R.string.live_cps_watch_num, online_num)

	class Creator : Parcelable.Creator<LiveInfo> {
		// Each argument reads the parcel in the exact order writeToParcel wrote it, so adding or
		// moving a field needs matching edits on both sides.
		override fun createFromParcel(source: Parcel): LiveInfo = LiveInfo(
			source.readString()!!,
			source.readString()!!,
			source.readString(),
			source.readString(),
			source.readInt().run { if (this == 0) null else source.readInt() },
			source.createStringArrayList(),
			source.readString(),
			source.readInt().run { if (this == 0) null else source.readInt() },
			source.readString(),
			source.readString(),
			source.readString(),
			source.readString(),
			source.let {
				// A leading 0 means null; otherwise the next int is the count, so 1, 2 precedes
				// two LiveProduct records.
				if (it.readInt() == 0) null
				else (0 until it.readInt()).map { _ -> LiveProduct.CREATOR.createFromParcel(it) }
			},
			source.let {
				if (it.readInt() == 0) null
				else (0 until it.readInt()).map { _ -> LiveProduct.CREATOR.createFromParcel(it) }
			},
			source.readInt().run { if (this == 0) null else source.readInt() },
			source.readInt().run { if (this == 0) null else source.readInt() }
		)

		override fun newArray(size: Int): Array<LiveInfo?> = arrayOfNulls(size)
	}

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(author_openid)
		dest.writeString(author_buyin_id)
		dest.writeString(author_name)
		dest.writeString(author_pic)
		// A Nullable Int is written as a flag then the value, so 7 becomes 1, 7 and null becomes
		// just 0.
		if (author_level == null) dest.writeInt(0)
		else {
			dest.writeInt(1)
			dest.writeInt(author_level)
		}
		dest.writeStringList(product_category)
		dest.writeString(average_gmv)
		if (fans_num == null) dest.writeInt(0)
		else {
			dest.writeInt(1)
			dest.writeInt(fans_num)
		}
		dest.writeString(average_commission_rate)
		dest.writeString(room_id)
		dest.writeString(gender)
		dest.writeString(ext)
		if (products == null) dest.writeInt(0)
		else {
			dest.writeInt(1)
			dest.writeInt(products.count())
			products.forEach { it.writeToParcel(dest, flags) }
		}
		if (lottery_products == null) dest.writeInt(0)
		else {
			dest.writeInt(1)
			dest.writeInt(lottery_products.count())
			lottery_products.forEach { it.writeToParcel(dest, flags) }
		}
		if (online_num == null) dest.writeInt(0)
		else {
			dest.writeInt(1)
			dest.writeInt(online_num)
		}
		if (create_time == null) dest.writeInt(0)
		else {
			dest.writeInt(1)
			dest.writeInt(create_time)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<LiveInfo> = Creator()
	}
}
