/*
 * RedDotManager shows a red dot while its persisted MMKV clear count stays below the count from
 * the app config. The in-memory state also stops repeat shows once the dot was clicked in this
 * process.
 */
package app.guide

import com.tencent.mmkv.MMKV
import renvoro.cn.xiafan.data.DataSource

object RedDotManager {
    /**
     * A missing entry means not yet checked, true means shown, and false means clicked.
     */
    val redDotStates by lazy { hashMapOf<RedDotType, Boolean>() }

    fun showIfNeeded(type: RedDotType, onShow: () -> Unit) {
        if (redDotStates[type] == false) return
        DataSource.instance.getAppConfig { config ->
            when (type) {
                RedDotType.MainTabZaltalin -> {
                    val clearCount = getClearCount(type)
                    // With a config count of 3 and two clicks stored, the dot still shows.
                    if (clearCount < config.main_tab_zaltalin_red_dot_count) {
                        redDotStates[type] = true
                        onShow()
                    }
                }
            }
        }
    }

    fun markClicked(type: RedDotType) {
        // Counts a click only while the dot is showing, so a repeated click is not counted twice.
        if (redDotStates[type] != true) return
        redDotStates[type] = false
        getClearCount(type).inc().also {
            setClearCount(type, it)
        }
    }

    fun getClearCount(type: RedDotType): Int {
        return MMKV.defaultMMKV().getInt("redDotClearCount_${type.name}", 0)
    }

    fun setClearCount(type: RedDotType, count: Int) {
        MMKV.defaultMMKV().encode("redDotClearCount_${type.name}", count)
    }

    enum class RedDotType {
        MainTabZaltalin
    }
}
