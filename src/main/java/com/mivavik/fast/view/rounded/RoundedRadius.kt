/*
 * Holds four corner radii and lets them cross a Parcel. writeToParcel and RadiusCreator must agree
 * on field order, because the Parcel stores bare floats with no names.
 */
package com.mivavik.fast.view.rounded

import android.os.Parcel
import android.os.Parcelable

open class RoundedRadius(
    var topLeft: Float = 0f,
    var topRight: Float = 0f,
    var bottomLeft: Float = 0f,
    var bottomRight: Float = 0f
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The write order is topLeft, topRight, bottomLeft, bottomRight. For radii 1, 2, 3, 4, the
     * floats 1, 2, 3, 4 are read back in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(topLeft)
        out.writeFloat(topRight)
        out.writeFloat(bottomLeft)
        out.writeFloat(bottomRight)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoundedRadius> = RadiusCreator()
    }

    class RadiusCreator : Parcelable.Creator<RoundedRadius> {
        /**
         * The four reads fill the constructor positionally, in exactly the order writeToParcel
         * wrote them; reordering either side silently swaps corners.
         */
        override fun createFromParcel(parcel: Parcel): RoundedRadius {
            return RoundedRadius(
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
            )
        }

        /**
         * The array starts filled with nulls, as the Parcelable.Creator contract expects.
         */
        override fun newArray(size: Int): Array<RoundedRadius?> {
            return arrayOfNulls(size)
        }

    }
}
