/*
 * Base request that stores the platform's value, not the ZaltalinPlatform itself, in a mutable
 * field.
 */
package renvoro.cn.xiafan.data.request

import com.nortara.core.data.request.ApiRequest

import renvoro.cn.xiafan.data.entity.ZaltalinPlatform

open class BaseZaltalinRequest(
    platform: ZaltalinPlatform
) : ApiRequest() {
    var platform = platform.value
}
