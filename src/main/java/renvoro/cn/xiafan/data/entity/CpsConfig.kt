/*
 * Holds a config whose live_top list of CpsLiveTop entries is never null, though it may be empty.
 */
package renvoro.cn.xiafan.data.entity

data class CpsConfig(
    val live_top: List<CpsLiveTop>,
)
