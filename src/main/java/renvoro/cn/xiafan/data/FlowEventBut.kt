/*
 * Singleton of app-wide hot flows for short-drama and user events. Flows built with plain
 * MutableSharedFlow() keep no replay, so values sent while nothing collects are lost. The
 * MutableStateFlow fields always hold a current value that new collectors read at once. The
 * buy-VIP guide flow replays its latest value to late collectors and drops older ones. The
 * user-info refresh first runs DataSource's login-and-refresh, then pushes the resulting user info
 * into refreshUserInfoEvent.
 */
package renvoro.cn.xiafan.data

import com.nortara.core.data.entity.UserInfo
import com.nortara.core.data.response.ApiResponse
import com.nortara.core.data.response.UserInfoResponse
import ui.container.BaseDialog
import ui.container.CoreContainer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.ellazo.ApiResult
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.data.event.ZaltalinActionEvent
import renvoro.cn.xiafan.data.event.ZaltalinDetailsPlayDurationEvent
import renvoro.cn.xiafan.data.event.ZaltalinUnlockEvent

object FlowEventBut {

    /**
     * 短剧动作事件
     */
    val zaltalinActionEvent: MutableSharedFlow<ZaltalinActionEvent> = MutableSharedFlow()

    /**
     * 短剧解锁事件
     */
    val zaltalinUnlockEvent: MutableSharedFlow<ZaltalinUnlockEvent> = MutableSharedFlow()

    /**
     * 短剧详情播放的时长事件
     */
    val zaltalinDetailsPlayDurationEvent: MutableStateFlow<ZaltalinDetailsPlayDurationEvent?> = MutableStateFlow(null)

    /**
     * 短剧播放记录
     */
    val zaltalinPlayRecordEvent: MutableSharedFlow<Zaltalin> = MutableSharedFlow()

    /**
     * 短剧播放器进度条 touch 事件
     */
    val zaltalinProgressBarTouchEvent: MutableSharedFlow<Unit> = MutableSharedFlow()

    /**
     * 显示购买Vip引导弹窗事件
     */
    val showBuyVipGuideDialogEvent: MutableSharedFlow<Boolean> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * 更新用户信息事件
     */
    val refreshUserInfoEvent: MutableSharedFlow<UserInfo?> = MutableSharedFlow()

    /**
     * 短剧卡片播放器是否静音
     */
    val zaltalinCardPlayerIsMute: MutableStateFlow<Boolean> = MutableStateFlow(false)


    /**
     * 导航到短剧主页
     */
    val navNavZaltalinHome: MutableSharedFlow<Unit> = MutableSharedFlow()

    /**
     * 主页Tab  是否为轻量化模式
     */
    val mainHomeTabLightMode: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Both arguments are passed on to autoLoginAndRefreshUserInfo. onCompleted receives the raw
     * outcome before the flow emission is started.
     */
    fun sendRefreshUserInfoEvent(
        coreContainer: CoreContainer? = null,
        baseDialog: BaseDialog<*>? = null,
        onCompleted: ((
            success: Boolean,
            result: ApiResult<ApiResponse<UserInfoResponse>, UserInfoResponse>?) -> Unit)? = null
    ) {
        DataSource.instance.autoLoginAndRefreshUserInfo(coreContainer, baseDialog) { success, result ->
            onCompleted?.invoke(success, result)
            // The completion lambda is not a suspend function, so emit needs a coroutine.
            // GlobalScope is not tied to the container, so the emission still runs if the page
            // goes away.
            GlobalScope.launch {
                // Null is emitted whenever the result, its data or user_info is null, so
                // collectors must handle a null user.
                refreshUserInfoEvent.emit(result?.data?.user_info)
            }
        }
    }

    /**
     * Suspend variant for callers that already hold the user info. It skips the network refresh
     * and emits directly.
     */
    suspend fun sendRefreshUserInfoEvent(userInfo: UserInfo?) {
        refreshUserInfoEvent.emit(userInfo)
    }
}
