/*
 * Joins the two stages of tourist login. When the user-info refresh reports back, it calls the
 * outer completion callback with the refresh outcome, the stored login result and the user-info
 * result.
 */
package renvoro.cn.xiafan.data

import com.nortara.core.data.response.ApiResponse
import com.nortara.core.data.response.LoginResponse
import com.nortara.core.data.response.UserInfoResponse
import net.ellazo.ApiResult

class LoginWithTouristResultCallback(
    private val onCompleted: ((Boolean, ApiResult<ApiResponse<LoginResponse>, LoginResponse>, ApiResult<ApiResponse<UserInfoResponse>, UserInfoResponse>?) -> Unit)?,
    private val loginResult: ApiResult<ApiResponse<LoginResponse>, LoginResponse>,
) : (Boolean, ApiResult<ApiResponse<UserInfoResponse>, UserInfoResponse>?) -> Unit {

    override fun invoke(
        succ: Boolean,
        result: ApiResult<ApiResponse<UserInfoResponse>, UserInfoResponse>?,
    ) {
        // The success flag comes from the refresh, not the login, and nothing happens when
        // onCompleted is null.
        onCompleted?.invoke(succ, loginResult, result);
    }

}
