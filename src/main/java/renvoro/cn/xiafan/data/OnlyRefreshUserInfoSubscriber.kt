/*
 * Turns a user-info response into a completion call, saving the user entry first when the request
 * succeeded.
 */
package renvoro.cn.xiafan.data

import app.config.AppConfig2
import com.nortara.core.data.response.ApiResponse
import com.nortara.core.data.response.UserInfoResponse
import net.ellazo.ApiResult

class OnlyRefreshUserInfoSubscriber(
    private val onCompleted: ((Boolean, ApiResult<ApiResponse<UserInfoResponse>, UserInfoResponse>) -> Unit)?,
) : (ApiResult<ApiResponse<UserInfoResponse>, UserInfoResponse>) -> Unit {

    override fun invoke(
        userRet: ApiResult<ApiResponse<UserInfoResponse>, UserInfoResponse>,
    ) {
        if (userRet.isSuccess()) {
            // user_info may be null when data is absent and is passed to saveUserInfo as it is.
            // Saving happens before the callback runs.
            AppConfig2.saveUserInfo(userRet.data?.user_info)
            onCompleted?.invoke(true, userRet)
        } else {
            onCompleted?.invoke(false, userRet);
        }
    }

}
