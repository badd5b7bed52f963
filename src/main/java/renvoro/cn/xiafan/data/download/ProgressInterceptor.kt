/*
 * Lets each request proceed unchanged, then rebuilds the response with its body wrapped in a
 * ProgressResponseBody that receives the given listener.
 */
package renvoro.cn.xiafan.data.download

import okhttp3.Interceptor
import okhttp3.Response

class ProgressInterceptor(private val progressListener: ProgressListener)  : Interceptor {
    override fun intercept(chain: Interceptor.Chain) : Response {
        //拿到我们的请求
        val originalRequest = chain.request()
        //开始请求
        val originalResponse = chain.proceed(originalRequest)
        //包装响应体并返回
        return originalResponse.newBuilder()
            .body(ProgressResponseBody(originalResponse.body!!, progressListener))
            .build()
    }
}
