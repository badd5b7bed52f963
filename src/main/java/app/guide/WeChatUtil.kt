/*
 * Logs in with a WeChat authorization code, saves the login result, then fetches, saves and
 * broadcasts the user profile, reporting the outcome in a StateFlow. Both requests are blocking
 * calls run on the IO dispatcher.
 */
package app.guide

import com.nortara.core.data.request.WeChatRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import app.config.AppConfig2
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.FlowEventBut
import com.nortara.core.data.request.UserInfoRequest

suspend fun DataSource.loginByWeChatAndUpdateUserInfo(code: String): StateFlow<LoadState> {
    DataSource.instance.checkAndSendToutiaoRegistrationEvent()
    val loginState = MutableStateFlow(LoadState.LOADING)
    withContext(Dispatchers.IO) {
        val loginResponse = vipAPI.loginWithWeChat(WeChatRequest(code)).execute()
        val loginBaseResponse = loginResponse.body()
        val loginPackResponse = loginBaseResponse?.data

        // Success requires an HTTP success, a resp_common.ret of 0 and non-null data; a failed
        // profile fetch still ends in SUCCESS.
        if (loginResponse.isSuccessful && loginBaseResponse?.resp_common?.ret == 0 && loginPackResponse != null) {
            AppConfig2.saveLoginResponse(loginPackResponse)

            val userDataResponse = vipAPI.userInfo(UserInfoRequest()).execute()
            val userDataBaseResponse = userDataResponse.body()
            val userInfo = userDataBaseResponse?.data?.user_info
            if (userDataResponse.isSuccessful && userDataBaseResponse?.resp_common?.ret == 0 && userInfo != null) {
                AppConfig2.saveUserInfo(userInfo)
                FlowEventBut.sendRefreshUserInfoEvent(userInfo)
            }
            loginState.emit(LoadState.SUCCESS)
        } else {
            loginState.emit(LoadState.FAILURE)
        }
    }
    // The flow is returned only after withContext completes, so it already holds SUCCESS or
    // FAILURE rather than LOADING; exceptions from either call are not caught here.
    return loginState
}
