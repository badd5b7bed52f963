/*
 * Requests the current user info and routes the result to OnlyRefreshUserInfoSubscriber. The
 * subscriber stores the user entry on success and then reports to onCompleted.
 */
package renvoro.cn.xiafan.data

import com.nortara.core.data.request.UserInfoRequest
import com.nortara.core.data.response.ApiResponse
import com.nortara.core.data.response.UserInfoResponse
import net.ellazo.ApiResult
import net.ellazo.subscribe
import ui.container.BaseDialog
import ui.container.CoreContainer

class OnlyRefreshUserInfoAction(
    private val source: DataSource,
    private val coreContainer: CoreContainer?,
    private val showLoadingDialog: BaseDialog<*>?,
    private val onCompleted: ((Boolean, ApiResult<ApiResponse<UserInfoResponse>, UserInfoResponse>) -> Unit)?,
) : () -> Unit {

    override fun invoke() {
        // Unlike the tourist login flow, no follow-up request is chained here, and the container
        // and dialog go only to subscribe.
        val userReq = source.vipAPI.userInfo(UserInfoRequest())
        userReq.subscribe(
            coreContainer,
            showLoadingDialog,
            onResult = OnlyRefreshUserInfoSubscriber(
                onCompleted,
            )
        )
    }

}
