/*
 * Common status block pairing an integer ret code with a message string.
 */
package com.nortara.core.data.response

data class ApiResponseCommon(
    var ret: Int,
    var msg: String,
)
