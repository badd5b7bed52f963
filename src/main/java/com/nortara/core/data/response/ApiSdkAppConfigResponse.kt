/*
 * Groups two ApiSdkAppConfigCs entries and one phone entry, all declared non-null.
 */
package com.nortara.core.data.response

data class ApiSdkAppConfigResponse(
    var kefu: ApiSdkAppConfigCs,
    var vip_kefu: ApiSdkAppConfigCs,
    var vip_phone_kefu: ApiSdkAppConfigPhoneCs,
)
