/*
 * Carries a code string; is_bind_tourist stays true unless a caller passes false.
 */
package com.nortara.core.data.request

data class WeChatRequest(
    val code: String,
    val is_bind_tourist: Boolean = true,
) : ApiRequest()
