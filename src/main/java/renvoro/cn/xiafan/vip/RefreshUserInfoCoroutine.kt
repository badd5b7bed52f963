/*
 * After one second, sends a user-info refresh event unless the activity has been released.
 */
package renvoro.cn.xiafan.vip

import kotlinx.coroutines.delay
import renvoro.cn.xiafan.data.FlowEventBut
import ui.container.LoadingDialog

suspend fun VipActivity.refreshUserInfoCoroutine() {
    delay(1000L)
    if (isReleased()) return
    FlowEventBut.sendRefreshUserInfoEvent(this, LoadingDialog(), RefreshUserInfoCallback(this))
}
