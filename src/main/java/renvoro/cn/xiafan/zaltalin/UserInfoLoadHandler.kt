/*
 * On each user info load callback, rebinds the controls to the globally cached current user info
 * and ignores both the loading flag and the result itself.
 */
package renvoro.cn.xiafan.zaltalin

import net.ellazo.ApiResult
import com.nortara.core.data.response.ApiResponse
import com.nortara.core.data.response.UserInfoResponse
import app.config.AppConfig2

class UserInfoLoadHandler(
    private val view: ZaltalinPlayerControlsView
) : (Boolean, ApiResult<ApiResponse<UserInfoResponse>, UserInfoResponse>) -> Unit {
    override fun invoke(
        loading: Boolean,
        result: ApiResult<ApiResponse<UserInfoResponse>, UserInfoResponse>
    ) {
        view.binding.userInfo = AppConfig2.currentUserInfo
    }
}
