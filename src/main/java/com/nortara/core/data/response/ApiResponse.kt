/*
 * Generic envelope pairing an optional common status block with optional typed data.
 */
package com.nortara.core.data.response

open class ApiResponse<T>(
    var resp_common: ApiResponseCommon? = null,
    var data: T? = null,
)
