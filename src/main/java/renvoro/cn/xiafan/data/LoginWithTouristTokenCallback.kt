package renvoro.cn.xiafan.data

import com.nortara.core.data.response.ApiResponse
import com.nortara.core.data.response.LoginResponse
import com.nortara.core.data.response.UserInfoResponse
import net.ellazo.ApiResult
import ui.container.BaseDialog
import ui.container.CoreContainer

/**
 * Receives a token and then starts the tourist login; the token value itself is unused here.
 */
class LoginWithTouristTokenCallback(
    private val coreContainer: CoreContainer?,
    private val source: DataSource,
    private val showLoadingDialog: BaseDialog<*>?,
    private val onCompleted: ((Boolean, ApiResult<ApiResponse<LoginResponse>, LoginResponse>, ApiResult<ApiResponse<UserInfoResponse>, UserInfoResponse>?) -> Unit)?,
) : (String) -> Unit {

    override fun invoke(token: String) {
        // Does nothing once the container is destroyed, so onCompleted is never called in that
        // case.
        if (coreContainer != null && coreContainer.isDestroyed) return
        val action =
            LoginWithTouristAction(source, coreContainer, showLoadingDialog, onCompleted)

        // Without a container the login runs at once; otherwise it waits until the container is
        // ready.
        if (coreContainer == null) {
            action()
        } else {
            coreContainer.whenReady(action)
        }
    }

}
