/*
 * Adds a mutable page number and an optional page size, null by default, to the platform request.
 */
package renvoro.cn.xiafan.data.request

import renvoro.cn.xiafan.data.entity.ZaltalinPlatform

open class BaseZaltalinPagerRequest(
    platform: ZaltalinPlatform,
    var page: Int,
    var size: Int? = null
) : BaseZaltalinRequest(platform)
