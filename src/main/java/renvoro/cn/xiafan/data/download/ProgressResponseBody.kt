/*
 * Wraps an OkHttp response body so that every read through source() reports the running byte
 * total, the declared length and an end flag to a ProgressListener. The content type and length
 * pass through unchanged.
 */
package renvoro.cn.xiafan.data.download

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

/**
 * 包装响应体，读取时把已读字节数报告给监听器
 */
class ProgressResponseBody(
    private val responseBody: ResponseBody,
    private val progressListener: ProgressListener,
) : ResponseBody() {
    /**
     * Built once, on first use, so every caller of source() shares one counting source and the
     * total never restarts.
     */
    private val bufferedSource: BufferedSource by lazy {
        source(responseBody.source()).buffer()
    }

    override fun contentType(): MediaType? = responseBody.contentType()

    override fun contentLength(): Long = responseBody.contentLength()

    override fun source(): BufferedSource = bufferedSource

    private fun source(source: Source): Source = object : ForwardingSource(source) {
        var totalBytesRead = 0L

        override fun read(sink: Buffer, byteCount: Long): Long {
            val bytesRead = super.read(sink, byteCount)
            // 读到末尾时返回 -1
            totalBytesRead += if (bytesRead != -1L) bytesRead else 0
            // The listener fires on every read, including the last one with done true. OkHttp
            // reports the length as -1 when the body declares none.
            progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1L)
            return bytesRead
        }
    }
}
