/*
 * The result a page load hands back. Success may carry data, a flag, a message and a code, while
 * Failure carries only the false outcome.
 */
package app.guide

import androidx.annotation.Keep

/**
 * isSuccess is fixed by the subclass: Success always true, Failure always false.
 */
sealed class LoadResult<Response>(
    private val success: Boolean,
    val data: Response? = null,
    val flag: Boolean? = null,
    val message: String? = null,
    val code: Int? = null,
) {

    /**
     * Read from the constructor flag rather than from data, so a Success with null data still
     * counts as success.
     */
    val isSuccess: Boolean
        get() = success

    @Keep
    class Success<T>(
        data: T?,
        flag: Boolean? = null,
        message: String? = null,
        code: Int? = null,
    ) :
        LoadResult<T>(
            true,
            data, flag, message, code,
        )

    /**
     * Failure carries no data, flag, message or code; all are null.
     */
    @Keep
    class Failure<T> : LoadResult<T>(false)

}
