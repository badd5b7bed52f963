/*
 * Carries a position paired with a style code through Parcels and maps that code to an ItemType.
 */
package renvoro.cn.xiafan.data.entity

import android.os.Parcel
import android.os.Parcelable
import app.model.ItemType

data class ZaltalinCategoryItemStyle(val position: Int, val style: Int) : Parcelable {

    class Creator : Parcelable.Creator<ZaltalinCategoryItemStyle> {
        /**
         * Reads position then style, the same order writeToParcel writes them; changing one side
         * alone would swap the fields.
         */
        override fun createFromParcel(parcel: Parcel) = ZaltalinCategoryItemStyle(parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<ZaltalinCategoryItemStyle?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZaltalinCategoryItemStyle> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(position)
        out.writeInt(style)
    }

    /**
     * A style no ItemType carries falls back to ItemType.Zaltalin, so this never returns null.
     */
    fun getStyleItemType() = ItemType.values().firstOrNull { it.style == style } ?: ItemType.Zaltalin
}
