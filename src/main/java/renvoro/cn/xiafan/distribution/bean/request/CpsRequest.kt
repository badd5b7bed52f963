/*
 * Wraps a payload with app id, timestamp, version, request id and an MD5 sign, all fixed once when
 * the object is constructed.
 */
package renvoro.cn.xiafan.distribution.bean.request

import app.config.AppConfig2
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.nio.charset.StandardCharsets

open class CpsRequest<T>(
    val data: T
) {
    private val app_id = AppConfig2.ttAdAppId ?: ""
    /**
     * The timestamp is in seconds and is read once, so the sent value and the signed value always
     * match.
     */
    private val timestamp = System.currentTimeMillis() / 1000
    private val version = "1"
    /**
     * Construction throws if the device id is still null.
     */
    private val req_id = AppConfig2.deviceId!!
    /**
     * This must stay below the fields it uses, because properties initialize in declaration order
     * and the sign reads app_id, req_id and timestamp.
     */
    private val sign: String? = getSignValue()

    // 签名：拼接请求参数并追加密钥后取MD5
    private fun getSignValue() =
        String.format(
            "app_id=%s&data=%s&req_id=%s&timestamp=%d%s",
            app_id,
            data,
            req_id,
            timestamp,
            AppConfig2.getCurrentCdnKey()
        ).md5()

    private fun String.md5(): String? {
        try {
            // 指定摘要算法
            val digest = MessageDigest.getInstance("MD5")
            // 计算字符串的MD5摘要，返回字节数组
            val bs: ByteArray = digest.digest(this.toByteArray(StandardCharsets.UTF_8))
            val sb = StringBuilder()
            for (b in bs) {
                // Each byte becomes two lowercase hex digits, so the 16-byte digest gives 32
                // characters.
                sb.append(String.format("%02x", b))
            }
            return sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            // When MD5 is unavailable, sign ends up null.
            return null
        }
    }
}
