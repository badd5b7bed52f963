/*
 * Downloads a URL asynchronously with OkHttp and writes the response body to a file in a given
 * directory, reporting progress, success or failure through an OnDownloadListener. Each call
 * builds its own client with 180-second connect, write and read timeouts and a ProgressInterceptor
 * whose listener turns byte counts into a percentage and whole megabytes. Once the request is
 * enqueued, onResponse creates the directory through isExistDir and takes the file name from
 * getNameFromUrl. It then copies the stream in 2048-byte chunks. Listener methods run on OkHttp's
 * callback threads, not the caller's.
 */
package renvoro.cn.xiafan.data.download

import app.common.DebugLog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object DownloadUtil {
    fun download(url: String, saveDir: String, listener: OnDownloadListener) {
        // A fresh client per download binds the interceptor to this call's listener, so no
        // progress state is shared between downloads.
        val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                //添加下载进度拦截器
                .addInterceptor(ProgressInterceptor(object : ProgressListener {
                    // Values come from truncating integer math: 1,572,864 of 5,242,880 bytes gives
                    // 30 percent, 1 MB read and 5 MB total, since sizes are divided by 1024 twice.
                    override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
                        DebugLog.debug("darker", "secBytes:    $bytesRead")//bytesRead 已下载的字节数  contentLength 文件总字节数
                        //因为回调函数不是主线程，所以不能直接在回调类里进行UI操作
                        listener.onDownloading(
                                ((1f * bytesRead / contentLength) * 100).toInt(),
                                bytesRead / 1024 / 1024,
                                contentLength / 1024 / 1024
                        )
                    }
                }))
                .build()

        val request = Request.Builder().url(url).build()
        // enqueue returns at once; every result arrives later through onFailure or onResponse.
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Transport errors such as timeouts end here, before any file is opened.
                listener.onDownloadFailed()
            }

            // A response with an unsuccessful HTTP status is reported as a failure and nothing is
            // saved.
            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    // The body is never read on this path, so closing the response releases its
                    // connection.
                    response.close()
                    listener.onDownloadFailed()
                    return
                }
                //判断文件路径是否存在，若不存在则创建
                val savePath = isExistDir(saveDir)
                DebugLog.debug("Download", "savePath:  $savePath")
                // Both streams are declared outside the try so the finally block can close
                // whichever ones were actually opened.
                var inputStream: InputStream? = null
                val buf = ByteArray(2048)
                var len: Int
                var fileOutputStream: FileOutputStream? = null
                try {
                    // FileOutputStream truncates an existing file of the same name, so a repeated
                    // download overwrites it.
                    val downloadFile = File(savePath, getNameFromUrl(url))
                    inputStream = response.body!!.byteStream()
                    fileOutputStream = FileOutputStream(downloadFile)
                    // Reads until read returns -1 at end of stream. Only len bytes are written
                    // each time, so a short final read never writes leftover buffer bytes.
                    while (inputStream.read(buf).also { len = it } != -1) {
                        fileOutputStream.write(buf, 0, len)
                    }
                    fileOutputStream.flush()
                    // Success is reported only after the whole body has been written and flushed,
                    // and before the streams are closed in finally.
                    listener.onDownloadSuccess(downloadFile)
                } catch (e: Exception) {
                    // Any exception while opening or copying reports failure, including a missing
                    // body. A partly written file is not removed here.
                    listener.onDownloadFailed()
                    DebugLog.error("darker", e.stackTraceToString())
                } finally {
                    // Each close has its own guard, so an error closing the input still lets the
                    // output stream close.
                    try {
                        inputStream?.close()
                    } catch (e: IOException) {
                        DebugLog.error("Download", e.stackTraceToString())
                    }
                    try {
                        fileOutputStream?.close()
                    } catch (e: IOException) {
                        DebugLog.error("Download", e.stackTraceToString())
                    }
                }
            }
        })
    }

    /**
     * @param saveDir
     * @return
     * 判断下载目录是否存在
     */
    private fun isExistDir(saveDir: String) : String {
        // mkdirs also creates missing parent directories. The absolute path returned here is the
        // directory that receives the download.
        var downloadFile = File(saveDir)
        // 下载位置
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile()
        }
        val savePath = downloadFile.absolutePath
        return savePath
    }

    /**
     * @param url
     * @return
     * 从下载连接中解析出文件名
     */
    private fun getNameFromUrl(url: String) : String {
        // Everything after the final slash becomes the name: a/b/c.apk yields c.apk, and a query
        // string with no slash stays part of it.
        return url.substring(url.lastIndexOf("/") + 1)
    }


    /**
     * onDownloading is driven by the interceptor's progress listener, while success and failure
     * come from the enqueue callback. In the code shown, onDownloadSuccess is always passed the
     * written file.
     */
    interface OnDownloadListener {
        /**
         * 下载成功
         */
        fun onDownloadSuccess(file: File?)

        /**
         * @param progress
         * 下载进度
         */
        fun onDownloading(progress: Int, currentMb: Long, totalMb: Long)

        /**
         * 下载失败
         */
        fun onDownloadFailed()
    }
}
