/*
 * Carries a Zaltalin, the action applied to it, and a boolean value for that action.
 */
package renvoro.cn.xiafan.data.event

import renvoro.cn.xiafan.data.entity.Zaltalin

data class ZaltalinActionEvent(
    val zaltalin: Zaltalin,
    val action: ZaltalinAction,
    val value: Boolean
)
