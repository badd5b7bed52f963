package app.common

import java.io.EOFException

import okhttp3.MediaType

import okio.Buffer

/**
 * Heuristic check for whether the buffer likely contains printable text.
 * - Reads only the head of the buffer.
 * - Decodes code points; allows only whitespace control chars; any other Unicode control char => binary (not text).
 * - EOF => treat as non-text.
 */
fun Buffer.isPrintableText(): Boolean {
    try {
        // check at most 64 bytes, scan at most 16 code points
        val headLen = minOf(size, 64L)
        val head = Buffer()
        // Copies the head so reading code points leaves the original buffer's contents untouched.
        copyTo(head, 0, headLen)

        var scanned = 0
        val max = 16
        while (scanned < max && !head.exhausted()) {
            // A multi-byte character cut off at the 64-byte limit can throw EOFException here,
            // which counts as non-text.
            val cp = head.readUtf8CodePoint()
            // Tabs, newlines and carriage returns pass; other control code points mark the data as
            // binary.
            if (Character.isISOControl(cp) && !Character.isWhitespace(cp)) return false
            scanned++
        }
        return true

    } catch (e: EOFException) {
        return false
    }
}

/** Whether the text of this media type contains any of the given types. */
fun MediaType.matchesAnyType(types: List<String>): Boolean {
    val typeText = this.toString()

    for (type in types) {
        // Substring match on the full media type text, so parameters such as charset can also
        // match.
        if (typeText.contains(type)) {
            return true
        }
    }

    return false
}
