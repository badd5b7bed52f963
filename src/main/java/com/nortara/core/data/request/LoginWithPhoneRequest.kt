/*
 * Phone login body; data class equality ignores the inherited common block.
 */
package com.nortara.core.data.request

data class LoginWithPhoneRequest(
    var phone_number: String,
    var code: String // vCode
) : ApiRequest()
