/*
 * Wraps a single UserInfo, declared non-null, as a response payload.
 */
package com.nortara.core.data.response

import com.nortara.core.data.entity.UserInfo

data class UserInfoResponse(
    var user_info: UserInfo,
)
