/*
 * Carries an id and the list of indexes unlocked under it.
 */
package renvoro.cn.xiafan.data.event

data class ZaltalinUnlockEvent(
    val id: Long,
    val unlockIndexs: List<Int>
)
