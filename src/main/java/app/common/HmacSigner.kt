/*
 * Signs bytes with HMAC-SHA256 under a UTF-8 string key and renders the digest as lowercase hex.
 */
package app.common

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object HmacSigner {
    fun hmacSha256(secretKey: String?, data: ByteArray): String? {
        try {
            // A null key, or any exception during key setup or signing, makes the method return
            // null instead of throwing.
            val signingKey = SecretKeySpec(secretKey?.toByteArray(Charsets.UTF_8) ?: return null, "HmacSHA256")
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(signingKey)
            val rawHmac = mac.doFinal(data)
            return toHex(rawHmac)
        } catch (e: Exception) {
            return null
        }
    }

    fun toHex(input: ByteArray): String {
        val result = StringBuilder()
        for (b in input) {
            val hex = Integer.toHexString(0xFF and b.toInt())
            // Pads single-digit values so each byte gives two characters, e.g. 0x0A becomes "0a".
            if (hex.length == 1) {
                result.append('0')
            }
            result.append(hex)
        }
        return result.toString()
    }
}
