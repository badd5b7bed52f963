/*
 * Adapts a user-info callback into a simpler one that receives only the user entry and drops the
 * success flag.
 */
package renvoro.cn.xiafan.data

import com.nortara.core.data.entity.UserInfo
import com.nortara.core.data.response.ApiResponse
import com.nortara.core.data.response.UserInfoResponse
import net.ellazo.ApiResult

class GetUserInfoCallback(private val onUserInfo: (UserInfo?) -> Unit) :
    (Boolean, ApiResult<ApiResponse<UserInfoResponse>, UserInfoResponse>?) -> Unit {
    override fun invoke(
        isSuccess: Boolean,
        result: ApiResult<ApiResponse<UserInfoResponse>, UserInfoResponse>?,
    ) {
        // A null result or missing data passes null to onUserInfo, and isSuccess is never read.
        val info = result?.data;
        onUserInfo(info?.user_info)
    }
}
