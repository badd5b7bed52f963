/*
 * Mutable pair of a token and its check time held as text.
 */
package com.nortara.core.data.entity

data class LoginTokenInfo(
    var token: String?,
    var check_time_ms: String?,
)
