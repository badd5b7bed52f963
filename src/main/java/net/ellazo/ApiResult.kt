/*
 * Wraps the outcome of one API call as either a SuccessResult, carrying the parsed response and
 * its data with status SUCCESS, or an ErrorResult, carrying a message, optional exception,
 * ErrorType and server code with status ERROR; the sealed class allows no other subclasses.
 */
package net.ellazo

import com.nortara.core.data.response.ApiResponse

/**
 * 接口请求结果
 */
sealed class ApiResult<DataResponse : ApiResponse<Data>, Data>(
    /**
     * 接口调用结果
     */
    val status: ApiStatus,

    /**
     * 当前 HTTP 请求的原始 Response
     */
    val response: DataResponse?,

    /**
     * 业务数据
     */
    val data: Data?,

    /**
     * 文本说明
     */
    val message: String?,

    /**
     * 抛出的异常
     */
    val error: Throwable? = null,

    /**
     * 异常类型
     */
    val errorType: ErrorType? = null,

    /**
     * code
     * common code
     */
    val code: Int? = null,
) {
    /**
     * Decided by subclass, not by the status field; the two agree because each subclass fixes its
     * own status.
     */
    fun isSuccess(): Boolean {
        return this is SuccessResult
    }

    /**
     * Error, errorType and code are always null here.
     */
    class SuccessResult<DataResponse : ApiResponse<Data>, Data>(
        response: DataResponse,
        data: Data?,
        message: String? = null,
    ) : ApiResult<DataResponse, Data>(
        status = ApiStatus.SUCCESS,
        response = response,
        data = data,
        message = message,
        error = null,
        errorType = null,
        code = null,
    )

    class ErrorResult<DataResponse : ApiResponse<Data>, Data>(
        message: String?,
        response: DataResponse? = null,
        error: Throwable? = null,
        errorType: ErrorType? = null,
        code: Int? = null,
    ) : ApiResult<DataResponse, Data>(
        status = ApiStatus.ERROR,
        response = null,
        data = null,
        message = message,
        error = error,
        errorType = errorType,
        code
    )
}
