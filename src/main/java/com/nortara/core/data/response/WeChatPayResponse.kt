package com.nortara.core.data.response

import com.nortara.core.data.entity.WeChatPayData

/**
 * Answer of the WeChat Pay order endpoint; wx_resp holds what the WeChat SDK needs.
 */
class WeChatPayResponse(
    val wx_resp: WeChatPayData? = null,
) : ApiResponse<Unit>()
