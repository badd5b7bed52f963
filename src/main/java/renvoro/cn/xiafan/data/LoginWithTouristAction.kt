/*
 * Starts the tourist login request and hands its result to LoginWithTouristSubscriber. It passes
 * along the same container, loading dialog and completion callback so the user-info refresh that
 * follows login can reuse them.
 */
package renvoro.cn.xiafan.data

import com.nortara.core.data.request.ApiRequest
import com.nortara.core.data.response.ApiResponse
import com.nortara.core.data.response.LoginResponse
import com.nortara.core.data.response.UserInfoResponse
import net.ellazo.ApiResult
import net.ellazo.subscribe
import ui.container.BaseDialog
import ui.container.CoreContainer

class LoginWithTouristAction(
    private val source: DataSource,
    private val coreContainer: CoreContainer?,
    private val showLoadingDialog: BaseDialog<*>?,
    private val onCompleted: ((Boolean, ApiResult<ApiResponse<LoginResponse>, LoginResponse>, ApiResult<ApiResponse<UserInfoResponse>, UserInfoResponse>?) -> Unit)?
) : () -> Unit {

    override fun invoke() {
        val loginReq = source.vipAPI.loginWithTourist(ApiRequest())
        // The container and dialog go both to subscribe and into the subscriber, which forwards
        // them to the user-info refresh after a successful login.
        loginReq.subscribe(
            coreContainer,
            showLoadingDialog,
            onResult = LoginWithTouristSubscriber(
                source,
                coreContainer,
                showLoadingDialog,
                onCompleted
            )
        )
    }

}
