/*
 * Adapts BaseApiCallback's separate error and success lambdas into one ApiResult callback by
 * wrapping onResult twice at construction.
 */
package net.ellazo

import ui.container.BaseDialog
import ui.container.CoreContainer
import com.nortara.core.data.response.ApiResponse
import com.nortara.core.extensions.BaseApiCallback
import retrofit2.Call

/**
 * 把请求的成功与失败统一转换成 [ApiResult] 回调
 */
class ResponseCallback<DataResponse : ApiResponse<Data>, Data>(
    call: Call<DataResponse>,
    container: CoreContainer?,
    dialog: BaseDialog<*>?,
    private var onResult: ((ApiResult<DataResponse, Data>) -> Unit)?
) : BaseApiCallback<DataResponse>(
    call,
    container,
    dialog,
    ErrorCallbackWrapper(onResult),
    SuccessCallbackWrapper(onResult),
) {
    override fun release() {
        super.release()
        onResult = null
    }

    private class ErrorCallbackWrapper<DataResponse : ApiResponse<Data>, Data>(
        private val callback: ((ApiResult<DataResponse, Data>) -> Unit)?
    ) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            // Each exception is mapped through errorFromException, so the caller gets NetworkError
            // or ServiceError; the throwable itself is not put in the result.
            callback?.invoke(e.errorFromException())
        }
    }

    private class SuccessCallbackWrapper<DataResponse : ApiResponse<Data>, Data>(
        private val callback: ((ApiResult<DataResponse, Data>) -> Unit)?
    ) : (DataResponse?) -> Unit {
        override fun invoke(response: DataResponse?) {
            callback ?: return
            // Success needs a non-null response whose resp_common.ret is exactly 0; a null
            // response, null resp_common or any other ret goes to errorFromResponse, which may
            // also clear login state.
            if (response?.resp_common?.ret == 0) {
                callback.invoke(ApiResult.SuccessResult(response, response.data))
            } else {
                callback.invoke(response?.resp_common.errorFromResponse())
            }
        }
    }
}
