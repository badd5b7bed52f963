/*
 * Represents an outcome as typed success data, a failure with HTTP status plus optional code and
 * message, or loading.
 */
package renvoro.cn.xiafan.distribution.bean

sealed class CpsResult<out R> {

    data class Success<out Data>(
        val data: Data
    ) : CpsResult<Data>()

    data class Failure(
        val httpCode: Int,
        val code: Int?,
        val message: String?
    ) : CpsResult<Nothing>()

    data class Loading(
        val message: String = ""
    ) : CpsResult<Nothing>()

}
