/*
 * Lists four sources a function guide can be shown from, each with a numeric string code, and
 * parcels them by writing the constant's name.
 */
package renvoro.cn.xiafan.infoc

import android.os.Parcel
import android.os.Parcelable

enum class FunctionGuideSource(val code: String) : Parcelable {
    FirstRunApp("1"),
    ScanReturn("2"),
    CloseFullScreenGuide("3"),
    HotStart("4")
    ;

    class ParcelCreator : Parcelable.Creator<FunctionGuideSource> {
        override fun createFromParcel(parcel: Parcel): FunctionGuideSource {
            // Reads back the name from writeToParcel, not the code; valueOf throws if the name is
            // unknown.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FunctionGuideSource?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FunctionGuideSource> = ParcelCreator()
    }
}
