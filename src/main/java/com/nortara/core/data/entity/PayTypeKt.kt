/*
 * Maps a string to the PayType with an equal value, or null if none matches.
 */
@file:JvmName("PayTypeKt")

package com.nortara.core.data.entity

fun String.toPayType(): PayType? {
    for (value in PayType.values()) {
        if (value.value == this) {
            return value
        }
    }
    return null
}
