/*
 * Collects unlocked indexes; hasUnlock becomes true once any index is added.
 */
package renvoro.cn.xiafan.data.entity

data class UnlockResult(
        val indexs: ArrayList<Int> = ArrayList(),
        var isForceOrderUnlock: Boolean = false
) {
    val hasUnlock: Boolean
        get() = indexs.isNotEmpty()
}
