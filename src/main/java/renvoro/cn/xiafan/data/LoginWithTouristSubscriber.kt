/*
 * Handles the tourist login response. On success it saves the login response and chains a
 * user-info refresh, whose outcome reaches onCompleted through LoginWithTouristResultCallback. On
 * failure it reports at once with no user-info result, then starts a background login.
 */
package renvoro.cn.xiafan.data

import app.config.AppConfig2
import com.nortara.core.data.response.ApiResponse
import com.nortara.core.data.response.LoginResponse
import com.nortara.core.data.response.UserInfoResponse
import net.ellazo.ApiResult
import ui.container.BaseDialog
import ui.container.CoreContainer

class LoginWithTouristSubscriber(
    private val source: DataSource,
    private val coreContainer: CoreContainer?,
    private val showLoadingDialog: BaseDialog<*>?,
    private val onCompleted: ((Boolean, ApiResult<ApiResponse<LoginResponse>, LoginResponse>, ApiResult<ApiResponse<UserInfoResponse>, UserInfoResponse>?) -> Unit)?,
) : (ApiResult<ApiResponse<LoginResponse>, LoginResponse>) -> Unit {

    override fun invoke(
        loginRet: ApiResult<ApiResponse<LoginResponse>, LoginResponse>,
    ) {
        if (loginRet.isSuccess()) {
            // The login response is saved before the refresh is requested.
            AppConfig2.saveLoginResponse(loginRet.data)
            source.onlyRefreshUserInfo(
                coreContainer,
                showLoadingDialog,
                LoginWithTouristResultCallback(onCompleted, loginRet)
            )
        } else {
            // On this failure path the callback receives false with a null user-info result.
            // loginInBackground then runs whether or not onCompleted is set.
            onCompleted?.invoke(false, loginRet, null);
            source.loginInBackground()
        }
    }

}
