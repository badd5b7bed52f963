/*
 * Pairs user info with token info, both declared non-null, as one response payload.
 */
package com.nortara.core.data.response

import com.nortara.core.data.entity.LoginTokenInfo
import com.nortara.core.data.entity.LoginUserInfo

data class LoginResponse(
    var user_info: LoginUserInfo,
    var token_info: LoginTokenInfo,
)
