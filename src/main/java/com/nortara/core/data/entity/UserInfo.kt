/*
 * Holds user profile fields and derives VIP and tourist flags lazily, once each; login_frm
 * defaults to 6, so a default instance counts as tourist.
 */
package com.nortara.core.data.entity

data class UserInfo(
    val avatar: String? = null,
    val nickname: String? = null,
    val vip_type: String? = null,
    val vip_ex_date: Long = 0,
    val login_frm: Int = 6,
) {

    @delegate:Transient
    val rawVipType: UserVipType by lazy {
        toVipType(vip_type)
    }

    @delegate:Transient
    val isVip: Boolean by lazy {
        rawVipType != UserVipType.None
    }


    @delegate:Transient
    val isTourist: Boolean by lazy {
        login_frm == 6
    }
}
