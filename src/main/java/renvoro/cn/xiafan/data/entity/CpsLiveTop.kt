/*
 * Describes one live_top entry, where room and anchor both default to null when left out.
 */
package renvoro.cn.xiafan.data.entity

data class CpsLiveTop(
    val room: String? = null,
    val anchor: String? = null,
)
