/*
 * Settings for the VIP payment page: the three show flags default to true, and the three texts
 * default to null.
 */
package renvoro.cn.xiafan.data.entity

data class VipPagePayConfig(
        val show_cumulative_view: Boolean = true,
        val cumulative_membership: String? = null,
        val show_limited_time_view: Boolean = true,
        val limited_time_offer_text: String? = null,
        val newbie_envelope_text: String? = null,
        val show_finger_animation: Boolean = true
)
