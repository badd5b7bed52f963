/*
 * Profile request; both flags default to 0 unless set.
 */
package com.nortara.core.data.request

data class UserInfoRequest(
    var return_permission_vip: Int = 0,
    var return_permission: Int = 0
) : ApiRequest()
