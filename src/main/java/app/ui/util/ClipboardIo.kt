/*
 * Small helpers that copy a string to the clipboard of FastCore.context, test for an http or https
 * prefix, and close readers and streams inside safeCheckRun.
 */
package app.ui.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.safe.safeCheckRun
import com.mivavik.fast.core.FastCore
import java.io.BufferedReader
import java.io.InputStream
import java.io.OutputStream

fun String.copyToClipboard() {
    val clipboard =
        FastCore.context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    // Does nothing when the service is not a ClipboardManager.
    clipboard?.setPrimaryClip(
        ClipData.newPlainText(null, this)
    )
}

fun String.isHttpUrl(): Boolean =
    startsWith("http://", true) || startsWith("https://", true)

fun closeReader(reader: BufferedReader?) = safeCheckRun {
    reader?.close()
}

fun closeStream(stream: InputStream?) = safeCheckRun {
    stream?.close()
}

fun closeOutputStream(stream: OutputStream?) = safeCheckRun {
    stream?.close()
}
