/*
 * Resolves a VIP type string to UserVipType, falling back to None for null, blank or unmatched
 * values.
 */
@file:JvmName("UserInfoKt")

package com.nortara.core.data.entity

fun toVipType(vipType: String?): UserVipType {
    if (vipType.isNullOrBlank()) {
        return UserVipType.None
    }

    return UserVipType.values().find {
        it.value == vipType
    } ?: UserVipType.None
}

var TESTVIP = false
