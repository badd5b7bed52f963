/*
 * Holds a play record (platform, movie_id, index, duration) and parcels it by writing the four
 * fields in order, which CREATOR reads back in that same order. rawPlatform maps the platform
 * string to a ZaltalinPlatform value.
 */
package renvoro.cn.xiafan.data.entity

import android.os.Parcel
import android.os.Parcelable

data class ZaltalinPlayRecord(
    val platform: String? = null,
    val movie_id: String? = null,
    var index: Int = 1,
    val duration: Long = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(platform)
        out.writeString(movie_id)
        out.writeInt(index)
        out.writeLong(duration)
    }

    val rawPlatform: ZaltalinPlatform?
        get() {
            // Returns null when platform is null or matches no ZaltalinPlatform value.
            return ZaltalinPlatform.values().find { it.value == platform }
        }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ZaltalinPlayRecord> {
            override fun createFromParcel(parcel: Parcel): ZaltalinPlayRecord {
                // Arguments evaluate left to right, matching writeToParcel's order. A platform or
                // movie_id written as null reads back as null.
                return ZaltalinPlayRecord(
                    parcel.readString(), parcel.readString(),
                    parcel.readInt(), parcel.readLong(),
                )
            }

            override fun newArray(size: Int): Array<ZaltalinPlayRecord?> {
                return arrayOfNulls(size)
            }
        }
    }
}
