/*
 * Describes a drama category by name, with optional search and top strings, item styles, a default
 * style id and a tail style, and makes it Parcelable. Each nullable field other than the strings
 * is written with an int presence flag first. The style list also carries its size, so
 * writeToParcel and CREATOR must keep the same field order and flag layout.
 */
package renvoro.cn.xiafan.data.entity

import android.os.Parcel
import android.os.Parcelable
import app.model.ItemType

data class ZaltalinCategory(
    val name: String,
    val category: String? = null,
    val search: String? = null,
    val top: List<String>? = null,
    val item_styles: List<ZaltalinCategoryItemStyle>? = null,
    val default_style: Int? = null,
    val tail_style: ZaltalinCategoryItemStyle? = null
) : Parcelable {
    /**
     * Returns the first ItemType whose style id equals default_style. If none matches or
     * default_style is null, it falls back to ItemType.Zaltalin.
     */
    fun getDefaultItemType(): ItemType {
        // Values are scanned in declaration order, so if several share the same style id, the
        // first one is returned.
        ItemType.values().forEach {
            if (default_style == it.style) {
                return it
            }
        }
        return ItemType.Zaltalin
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ZaltalinCategory> {
            override fun createFromParcel(parcel: Parcel): ZaltalinCategory {
                return ZaltalinCategory(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else ArrayList<ZaltalinCategoryItemStyle>().also {
                        parcel.readInt().let { size ->
                            for (i in 0 until size) {
                                it.add(ZaltalinCategoryItemStyle.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else ZaltalinCategoryItemStyle.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ZaltalinCategory?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(category)
        out.writeString(search)
        // The string list is written with the platform's list format, which createStringArrayList
        // reads back, including the null case.
        out.writeStringList(top)
        if (item_styles == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size goes before the items so that the reader knows how many styles to consume
            // before the default_style flag.
            out.writeInt(item_styles.size)
            item_styles.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (default_style == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(default_style)
        }
        // The tail style is written inline after its presence flag, so its own writeToParcel must
        // stay in step with ZaltalinCategoryItemStyle.CREATOR.
        if (tail_style == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            tail_style.writeToParcel(out, flags)
        }
    }
}
