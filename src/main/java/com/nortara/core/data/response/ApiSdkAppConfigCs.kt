/*
 * Holds three nullable strings: a corp id, a corp app id and a URL.
 */
package com.nortara.core.data.response

data class ApiSdkAppConfigCs(
    val weixin_corp_id: String?,
    val weixin_corp_app_id: String?,
    val weixin_corp_kefu_url: String?,
)
