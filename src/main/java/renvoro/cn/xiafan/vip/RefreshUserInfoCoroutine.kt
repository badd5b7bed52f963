package renvoro.cn.xiafan.vip

import kotlinx.coroutines.delay
import renvoro.cn.xiafan.data.FlowEventBut

/**
 * Waits one second, then skips the refresh if the activity has been destroyed meanwhile.
 */
suspend fun VipActivity.refreshUserInfoCoroutine() {
    delay(1000L)
    if (isActivityDestroyed()) return
    FlowEventBut.sendRefreshUserInfoEvent(this, getUserInfo(), RefreshUserInfoCallback(this))
}
