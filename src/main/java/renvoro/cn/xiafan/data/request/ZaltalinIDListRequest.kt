/*
 * Request carrying a platform and a list of ZaltalinMovie id-and-total pairs.
 */
package renvoro.cn.xiafan.data.request

import renvoro.cn.xiafan.data.entity.ZaltalinPlatform

class ZaltalinIDListRequest(platform: ZaltalinPlatform, val movies: List<ZaltalinMovie>) : BaseZaltalinRequest(platform)
