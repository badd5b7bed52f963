/*
 * Mutable pair of a user's open id and display name.
 */
package com.nortara.core.data.entity

data class LoginUserInfo(
    var open_id: String?,
    var name: String?,
)
