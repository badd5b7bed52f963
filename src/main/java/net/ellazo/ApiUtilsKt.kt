/*
 * Builds Retrofit services whose requests carry platform and product headers and, when asked, a
 * body signature, and turns their calls into enqueued callbacks. subscribe and createCallback skip
 * the request when the given container is already released. errorFromResponse and
 * errorFromException map a failed server reply or a thrown exception to an ApiResult.ErrorResult;
 * the former also clears stored login state for some server codes.
 */
package net.ellazo

import app.common.HmacSigner
import app.config.AppConfig2
import app.ui.util.addDeserializationExclusion
import app.ui.util.addSerializationExclusion
import ui.container.BaseDialog
import ui.container.CoreContainer
import androidx.core.content.ContextCompat
import com.google.gson.GsonBuilder
import com.mivavik.fast.core.FastCore
import com.nortara.core.data.response.ApiResponse
import com.nortara.core.data.response.ApiResponseCommon
import com.nortara.core.extensions.BaseApiCallback
import com.nortara.core.extensions.logDebug
import com.tencent.mmkv.MMKV
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

/**
 * 创建服务
 */
fun <T> createService(baseUrl: String, service: Class<T>, sign: Boolean): T {
    // A new OkHttpClient and Retrofit instance are built on every call, so each service gets its
    // own connection pool and interceptors.
    return OkHttpClient.Builder()
        .addInterceptor { chain ->
            val request = chain.request()
            var signature: String? = null
            if (sign) {
                // The body is copied into a buffer so its exact bytes can be signed; with no body
                // the signed content is an empty array.
                val buffer = Buffer()
                request.body?.writeTo(buffer)
                val content = buffer.readByteArray()
                buffer.close()
                signature = HmacSigner.hmacSha256(AppConfig2.apiSecretKey, content)
            }
            chain.proceed(
                request.newBuilder()
                    .addHeader("Content-Type", "application/json")
                    .addHeader("X-MM-Platform", "android")
                    .addHeader("X-MM-Productid", AppConfig2.appId ?: "")
                    .apply {
                        // A null or blank signature, as when sign is false, leaves the
                        // authorization header off.
                        if (!signature.isNullOrBlank()) {
                            addHeader("X-MM-Authorization", signature)
                        }
                    }
                    .build()
            )
        }
        .addInterceptor(HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                logDebug("DataSource：$message")
            }
        }).apply {
            // BODY level logs headers and full request and response bodies through logDebug.
            level = HttpLoggingInterceptor.Level.BODY
        })
        .connectTimeout(180, TimeUnit.SECONDS)
        .writeTimeout(180, TimeUnit.SECONDS)
        .readTimeout(180, TimeUnit.SECONDS)
        .build().run {
            // The client built above becomes this Retrofit's transport, and Gson is set up with
            // the project's serialization and deserialization exclusions.
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(this)
                // Android's default, stated so that a JVM host also answers on the main thread.
                .callbackExecutor(ContextCompat.getMainExecutor(FastCore.context))
                .addConverterFactory(
                    GsonConverterFactory.create(
                        GsonBuilder()
                            .addSerializationExclusion()
                            .addDeserializationExclusion()
                            .create()
                    )
                )
                .build()
                .create(service)
        }
}

/**
 * Call 扩展，执行网络请求
 * @param container UI 容器，已销毁时不发起请求并返回 null
 * @param dialog 加载弹窗
 */
fun <DataResponse> Call<DataResponse>.createCallback(
    container: CoreContainer? = null,
    dialog: BaseDialog<*>? = null,
    onError: ((Throwable) -> Unit)? = null,
    onSuccess: ((DataResponse?) -> Unit)? = null,
): BaseApiCallback<DataResponse>? {
    // 容器已销毁时跳过请求
    if (container != null && container.isReleased()) {
        // Null means no request was sent and no callback will fire.
        return null
    }
    val callback = BaseApiCallback<DataResponse>(this, container, dialog, onError, onSuccess)
    enqueue(callback) // 加入请求队列
    return callback
}

fun <DataResponse : ApiResponse<Data>, Data> ApiResponseCommon?.errorFromResponse(): ApiResult.ErrorResult<DataResponse, Data> {
    // A null receiver gives a null code and message, so the result passes through every branch
    // unchanged.
    val code = this?.ret
    var msg = this?.msg
    when (code) {
        4001001 -> {
        }

        // 未登录，联动用户登出
        4001002 -> {
            // Clears the saved login, the stored currentLogin key and the user info, and drops the
            // server message.
            AppConfig2.saveLoginResponse(null)
            MMKV.defaultMMKV().run {
                removeValueForKey("currentLogin")
            }
            AppConfig2.saveUserInfo(null)
            msg = null
        }

        4001004 -> {
            // Only the saved login is cleared here; user info stays.
            AppConfig2.saveLoginResponse(null)
            msg = null
        }

        5001001, 3900001, 3900002 -> {
        }

        3910001 -> {
            msg = null
        }
    }
    // Codes with empty branches, and any code not listed, keep the server message. Example: ret
    // 4001002 with any msg gives ErrorResult with message null, ServiceError and code 4001002.
    return ApiResult.ErrorResult(msg, errorType = ErrorType.ServiceError, code = code)
}

fun <DataResponse : ApiResponse<Data>, Data> Throwable?.errorFromException(): ApiResult.ErrorResult<DataResponse, Data> {
    // SocketTimeoutException
    // ConnectException
    // UnknownHostException
    val connectionException = (this is SocketTimeoutException
            || this is ConnectException
            || this is UnknownHostException)

    // Timeout, refused connection and unknown host become NetworkError with a fixed retry message;
    // anything else, null included, becomes ServiceError with no message, and no code is set in
    // either case.
    return ApiResult.ErrorResult(
        errorType = if (connectionException) ErrorType.NetworkError else ErrorType.ServiceError,
        message = if (connectionException) "网络开小差，请稍后重试~" else null
    )
}

/**
 * 创建回调并发起请求，结果以 [ApiResult] 回调
 *
 * @param container UI 容器，已销毁时不发起请求并返回 null
 * @param dialog 加载弹窗，用于显示请求加载状态
 * @param onResult 回调，用于处理请求成功或失败
 * @return [ResponseCallback]，容器已销毁时为 null
 *
 * @see ApiResult 回调参数类型
 */
fun <DataResponse : ApiResponse<Data>, Data> Call<DataResponse>.subscribe(
    container: CoreContainer? = null,
    dialog: BaseDialog<*>? = null,
    onResult: ((ApiResult<DataResponse, Data>) -> Unit)? = null
): ResponseCallback<DataResponse, Data>? {
    // 容器已销毁时跳过请求
    if (container != null && container.isReleased()) {
        return null
    }
    // ResponseCallback folds raw success and failure into the single ApiResult callback.
    val callback = ResponseCallback(this, container, dialog, onResult)
    enqueue(callback) // 加入请求队列
    return callback
}
