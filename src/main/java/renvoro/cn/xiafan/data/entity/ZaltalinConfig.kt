/*
 * Holds remotely supplied settings for hot lists, categories, search and ad unlocks, and picks a
 * per-user override. currentUserStrategyConfig walks user_strategys in order and takes the first
 * whose measured value (install minutes, install days or ad unlock count from DataSource) fits its
 * range; the getCurrent methods read their counts from that result.
 */
package renvoro.cn.xiafan.data.entity

import renvoro.cn.xiafan.data.DataSource

data class ZaltalinConfig(
    val douyin_hots: List<ZaltalinHot>? = null,
    val categorys: List<ZaltalinCategory>? = null,
    val details_auto_full_screen_time: Int = 0,
    val recommend_auto_full_screen_time: Int = 0,
    val def_unlock_count: Int = 2,
    val ad_unlock_count: Int = 2,
    val retry_ad_unlock_count: Int? = null,
    val fail_ad_unlock_count: Int? = null,
    val continue_ad_unlock_count: Int? = null,
    val draw_ad_unlock_count: Int = 0,
    val ad_unlock_max_index: Int? = null,
    val ad_unlock_max_percentage: Int? = null,
    val enable_vip_only_max: Boolean = false,
    val scroll_search: List<String>? = null,
    val hot_search: List<ZaltalinSearch>? = null,
    val hot_zaltalin: List<ZaltalinHot>? = null,
    val user_strategys: List<ZaltalinUserStrategy>? = null
) {

    val currentUserStrategyConfig: ZaltalinConfig
        get() {
            // The first match wins, so list order sets priority, and unknown types never match.
            // For example, type Day with start 3 and end -1 on day 5 matches, because 5 >= 3 and
            // the end is open.
            user_strategys?.firstOrNull {
                val userStrategyValue = when (it.rawType) {
                    ZaltalinUserStrategyType.Minute -> DataSource.instance.getAppInstallMinute()
                    ZaltalinUserStrategyType.Day -> DataSource.instance.getAppInstallDay()
                    ZaltalinUserStrategyType.AdUnlockCount -> DataSource.instance.zaltalinAdUnlockCount
                    else -> return@firstOrNull false
                }
                // A bound of -1 leaves that side open
                val startOk = it.start == -1 || userStrategyValue >= it.start
                val endOk = it.end == -1 || userStrategyValue <= it.end
                startOk && endOk
            }?.let {
                // A matching strategy without its own config falls back to this, the same as no
                // match.
                return it.config ?: this
            }
            return this
        }

    fun getCurrentAdUnlockCount() = currentUserStrategyConfig.let { it.ad_unlock_count }

    fun getCurrentRetryAdUnlockCount() = currentUserStrategyConfig.let { it.retry_ad_unlock_count }

    fun getCurrentFailAdUnlockCount() = currentUserStrategyConfig.let { it.fail_ad_unlock_count }

    fun getCurrentContinueAdUnlockCount() = currentUserStrategyConfig.let { it.continue_ad_unlock_count }
}
