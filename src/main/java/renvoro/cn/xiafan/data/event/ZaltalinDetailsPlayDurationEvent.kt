/*
 * Carries a play duration for the item with this id at this index.
 */
package renvoro.cn.xiafan.data.event

data class ZaltalinDetailsPlayDurationEvent(
    val id: Long,
    val index: Int,
    val duration: Long
)
