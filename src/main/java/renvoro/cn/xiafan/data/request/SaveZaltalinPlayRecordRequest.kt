/*
 * Request holding a movie id, an index and a duration; the Long id is stored as a decimal string
 * in movie_id.
 */
package renvoro.cn.xiafan.data.request

import renvoro.cn.xiafan.data.entity.ZaltalinPlatform

class SaveZaltalinPlayRecordRequest(platform: ZaltalinPlatform, movieId: Long, val index: Int, val duration: Long) :
    BaseZaltalinRequest(platform) {
    val movie_id = movieId.toString()
}
