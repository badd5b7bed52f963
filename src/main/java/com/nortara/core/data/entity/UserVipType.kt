/*
 * Three levels whose string codes rise with the level, None lowest.
 */
package com.nortara.core.data.entity

/**
 * VIP level; value is the user info "vip_type".
 */
enum class UserVipType(val value: String) {
    None("0"),
    Normal("1"),
    Diamond("2")
}
