/*
 * Reads every item of the current primary clip from the system clipboard service and returns each
 * one as plain text, in clip order.
 */
package app.common

import android.content.ClipboardManager
import android.content.Context

fun getClipboardTexts(context: Context): List<String> {
    val clipboardTexts = mutableListOf<String>()

    val clipboard = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
    val primaryClip = clipboard.primaryClip

    // A missing or empty clip yields an empty list rather than null.
    if (primaryClip != null && primaryClip.itemCount > 0) {
        for (i in 0 until primaryClip.itemCount) {
            val item = primaryClip.getItemAt(i)
            // Use coerceToText() so that text info is always got.
            val clipboardItemText = item.coerceToText(context).toString()
            clipboardTexts.add(clipboardItemText)
        }
    }

    return clipboardTexts
}
