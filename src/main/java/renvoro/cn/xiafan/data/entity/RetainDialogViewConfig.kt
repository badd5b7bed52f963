/*
 * Carries settings for a retain dialog: a show flag, two numbers, and optional text for the title,
 * body, coupon, buttons and win-back parts.
 */
package renvoro.cn.xiafan.data.entity

/**
 * Every field has a default, so an instance built with no arguments has the show flag true and all
 * text null.
 */
data class RetainDialogViewConfig(
        val retain_show_time: Int = 30,
        val show_retain_view: Boolean = true,
        val show_frequency: Int = 999,
        val title_content: String? = null,
        val center_content: String? = null,
        val coupon_content: String? = null,
        val button_pay_content: String? = null,
        val button_cancel_pay_content: String? = null,
        val win_back_title: String? = null,
        val win_back_pay_button: String? = null,
        val win_back_pay_tag: String? = null
)
