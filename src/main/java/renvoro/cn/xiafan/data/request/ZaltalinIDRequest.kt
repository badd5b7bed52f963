/*
 * Request for one movie; movie_id holds the Long id as a string, and index_count is optional, null
 * by default.
 */
package renvoro.cn.xiafan.data.request

import renvoro.cn.xiafan.data.entity.ZaltalinPlatform

class ZaltalinIDRequest(
    platform: ZaltalinPlatform,
    movieId: Long,
    val index_count: Int? = null
) :
    BaseZaltalinRequest(platform) {
    var movie_id: String = movieId.toString()
}
