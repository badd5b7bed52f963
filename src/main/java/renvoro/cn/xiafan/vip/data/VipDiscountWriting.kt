/*
 * Parcelable value pairing an optional integer icon with an optional discount name.
 */
package renvoro.cn.xiafan.vip.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VipDiscountWriting(
    val iconVip: Int? = null,
    val discountName: String? = null
) : Parcelable
