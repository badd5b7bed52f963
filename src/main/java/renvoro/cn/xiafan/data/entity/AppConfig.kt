/*
 * Records, for each ad type, when that type first started counting, and models the app's remote
 * configuration. The timestamp is kept in the default MMKV store under adFirstTime_ plus the type.
 * saveAdFirstTime writes it only once, and the hour and minute helpers measure elapsed time from
 * it. AdStrategy uses that elapsed time to choose an id config. AppConfig's derived properties
 * match channel lists against AppConfig2 values and supply defaults for an unknown business mode
 * or a missing zaltalin config.
 */
package renvoro.cn.xiafan.data.entity

import app.config.AppConfig2
import com.tencent.mmkv.MMKV
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * ad_first_time 相关
 * */

fun getAdFirstTime(type: String):Long{
    // 0 is returned when nothing is stored, and every caller here treats it as not yet recorded.
    return MMKV.defaultMMKV().getLong("adFirstTime_$type", 0L)
}

/**
 * 当前时间 与 ad_first_time 时间差 小时
 * 未记录或时间异常时返回 0，每个 type 单独计时
 * */
fun getHourDifferSinceAdFirstTime(type: String?):Long{
    if (type == null) return 0L
    val adFirstTime = getAdFirstTime(type)
    // A zero or negative stored time, or a clock now earlier than the stored time, yields 0 rather
    // than a negative span.
    if (adFirstTime<= 0L) return 0L
    val currentTime = System.currentTimeMillis()
    if (currentTime<=adFirstTime) return 0L
    // toHours truncates, so 119 elapsed minutes gives 1.
    return max(0L, TimeUnit.MILLISECONDS.toHours(currentTime - adFirstTime))
}

/**
 * 当前时间 与 ad_first_time 时间差 分钟
 * */
fun getMinutesDifferSinceAdFirstTime(type: String?):Long{
    if (type == null) return 0L
    val adFirstTime = getAdFirstTime(type)
    if (adFirstTime<= 0L) return 0L
    val currentTime = System.currentTimeMillis()
    if (currentTime<=adFirstTime) return 0L
    // toMinutes truncates, so 90,500 ms gives 1. Under the same guards, an unrecorded type counts
    // as minute 0.
    return max(0L, TimeUnit.MILLISECONDS.toMinutes(currentTime - adFirstTime))
}

/**
 * 每个类型只计时一次
 * */
fun String?.saveAdFirstTime(){
    val type = this
    // Null or blank receivers are ignored, so no key is ever written for them.
    if (type == null || type.isBlank()) return
    if (getAdFirstTime(type)>0) return // 仅在未记录时保存时间
    // The time is stored as epoch milliseconds, the unit the elapsed-time helpers subtract from
    // currentTimeMillis.
    MMKV.defaultMMKV().encode("adFirstTime_$type", System.currentTimeMillis())
}

data class AppConfig(
    val wx_appid: String? = null,
    val business_mode: Int = 1,
    val reward_ad_priority_vip_max: Int = 3,
    val continuous_order_report_rate: Int = 50,
    val share_url: String? = null,
    val main_tab_zaltalin_red_dot_count: Int = 3,
    val continuous_double_confirm: Boolean = false,
    val dialog_buy_vip_button: String? = null,
    val global_ad_config: GlobalAdConfig? = null,
    val continuous_manual_agree_terms_cns: List<String>? = null,
    val pay_confirm_cns: List<String>? = null,
    val zaltalin_config: ZaltalinConfig? = null,
    val cps_config: CpsConfig? = null,
    val enable_main_cs: Boolean = false,
    val vip_pay_style_cn: List<String>? = null,
    val pay_and_login_cn: List<String>? = null,
    val pay_guide_page: Boolean = false,
    val launch_selected_tab_index: Int? = null,
    val new_discount_valid_minute: Int = 5,
    val main_bottom_guide_view_auto: Boolean = true,
    val main_bottom_guide_title: String? = null,
    val main_bottom_guide_content: String? = null,
    val newcomer_envelope_auto_view: Boolean = true,
    val retain_dialog_coupon_config: RetainDialogViewConfig? = null,
    val pay_dialog_retain_config: RetainDialogViewConfig? = null,
    val vip_page_pay_config: VipPagePayConfig? = null,
    val vip_coupons_ad_dialog_config: VipCouponsAdDialogConfig? = null
) {
    /**
     * Picks the enum entry whose value equals business_mode; an unrecognised number falls back to
     * AdUnlock.
     */
    val rawBusinessMode: BusinessMode
        get() = BusinessMode.values().firstOrNull { it.value == business_mode } ?: BusinessMode.AdUnlock

    /**
     * This check compares against AppConfig2.cn2 as a string; a null or empty list gives false.
     */
    val isEnabledPayConfirm: Boolean
        get() = pay_confirm_cns?.firstOrNull { it == AppConfig2.cn2.toString() } != null

    /**
     * Unlike the neighbouring checks, this one compares against channelKey directly rather than cn
     * or cn2.
     */
    val isLoginAndPay: Boolean
        get() = pay_and_login_cn?.firstOrNull { it == AppConfig2.channelKey } != null

    /**
     * This check compares against AppConfig2.cn as a string.
     */
    val isNeedManualAgreeTerms: Boolean
        get() = continuous_manual_agree_terms_cns?.firstOrNull { it == AppConfig2.cn.toString() } != null

    /**
     * A share_url made only of whitespace counts as absent.
     */
    val enabledShare: Boolean
        get() = !share_url.isNullOrBlank()

    /**
     * Never null: a missing zaltalin_config yields a default ZaltalinConfig built fresh on each read.
     */
    val requireZaltalinConfig: ZaltalinConfig
        get() = zaltalin_config ?: ZaltalinConfig()
}
