/*
 * Adapts a three-argument auto-login completion into a two-argument one, passing the success flag
 * and user-info result through unchanged.
 */
package renvoro.cn.xiafan.data

import com.nortara.core.data.response.ApiResponse
import com.nortara.core.data.response.LoginResponse
import com.nortara.core.data.response.UserInfoResponse
import net.ellazo.ApiResult

class AutoLoginCallback(
    private val onCompleted: ((isSuccess: Boolean, userInfoResult: ApiResult<ApiResponse<UserInfoResponse>, UserInfoResponse>?) -> Unit)?
) : (Boolean, ApiResult<ApiResponse<LoginResponse>, LoginResponse>?, ApiResult<ApiResponse<UserInfoResponse>, UserInfoResponse>?) -> Unit {

    override fun invoke(isSuccess: Boolean, loginResult: ApiResult<ApiResponse<LoginResponse>, LoginResponse>?, userInfoResult: ApiResult<ApiResponse<UserInfoResponse>, UserInfoResponse>?) {
        // The login result is dropped; callers only see the user-info result, which may be null.
        onCompleted?.invoke(isSuccess, userInfoResult)
    }
}
