/*
 * Request naming a movie, whose Long id is stored as a decimal string in movie_id, and the indexes
 * to unlock.
 */
package renvoro.cn.xiafan.data.request

import renvoro.cn.xiafan.data.entity.ZaltalinPlatform

class UnlockZaltalinRequest(
    platform: ZaltalinPlatform,
    movieId: Long,
    val indexes: List<Int>
) :
    BaseZaltalinRequest(platform) {
    var movie_id = movieId.toString()
}
