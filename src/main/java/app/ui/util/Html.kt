/*
 * Converts HTML strings to Spanned text, builds anchor markup, and routes link taps in a TextView
 * to a callback through ClickSpanMovement.
 */
package app.ui.util

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

fun String.toSpanned(): Spanned {
    // FROM_HTML_MODE_LEGACY on N and later matches the single-argument fromHtml used below N.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }
}

fun TextView.setOnLinkClick(onClick: (String) -> Unit) {
    movementMethod = ClickSpanMovement().addSpanClickListener(ClickableSpan::class.java,
            object : ClickSpanMovement.SpanClickListener {
                override fun onSpanClick(span: Any?, view: View?) {
                    // A URLSpan hands its url to onClick instead of opening it, while other
                    // clickable spans keep their own behaviour.
                    if (span is URLSpan) {
                        onClick(span.url)
                    } else if (span is ClickableSpan) {
                        span.onClick(view!!)
                    }
                }
            }
    )
}

fun String.toLink(url: String) = "<a href='$url'>$this</a>"
