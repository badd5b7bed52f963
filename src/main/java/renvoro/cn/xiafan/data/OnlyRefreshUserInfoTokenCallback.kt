package renvoro.cn.xiafan.data

import com.nortara.core.data.response.ApiResponse
import com.nortara.core.data.response.UserInfoResponse
import net.ellazo.ApiResult
import ui.container.BaseDialog
import ui.container.CoreContainer

/**
 * Receives a token and then refreshes user info; the token value itself is unused here.
 */
class OnlyRefreshUserInfoTokenCallback(
    private val coreContainer: CoreContainer?,
    private val source: DataSource,
    private val showLoadingDialog: BaseDialog<*>?,
    private val onCompleted: ((Boolean, ApiResult<ApiResponse<UserInfoResponse>, UserInfoResponse>) -> Unit)?,
) : (String) -> Unit {

    override fun invoke(token: String) {
        // Returns silently once the container is destroyed, skipping onCompleted.
        if (coreContainer != null && coreContainer.isDestroyed) return
        val action =
            OnlyRefreshUserInfoAction(source, coreContainer, showLoadingDialog, onCompleted)

        // Without a container the refresh runs at once; otherwise it waits until the container is
        // ready.
        if (coreContainer == null) {
            action()
        } else {
            coreContainer.whenReady(action)
        }
    }

}
