/*
 * Extension helpers for building styled text. They append a run and attach spans to exactly that
 * run, and they enable clicks on a TextView.
 */
package app.text.spans

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ReplacementSpan
import android.widget.TextView

fun SpannableStringBuilder.appendWithSpan(
    text: CharSequence,
    span: ReplacementSpan,
    flags: Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
) = appendWithSpans(text, listOf(span), flags)

fun SpannableStringBuilder.appendWithSpans(
    text: CharSequence,
    spans: List<Any>,
    flags: Int,
): SpannableStringBuilder {
    // Example: on a builder of length 5, appending "abc" covers 5 to 8, and every span gets that
    // same range.
    val start = length
    val end = start + text.length
    append(text)
    spans.forEach { span ->
        setSpan(span, start, end, flags)
    }

    return this
}

fun SpannableStringBuilder.appendStyled(
    text: CharSequence,
    flags: Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
    onApplyFastTextStyle: (SpanStyle) -> Unit,
): SpannableStringBuilder {
    val spanStyle = SpanStyle()
    onApplyFastTextStyle(spanStyle)

    return appendWithSpans(
        text = text,
        spans = spanStyle.buildSpans(),
        flags = flags,
    )
}

/**
 * LinkMovementMethod lets a ClickableSpan receive taps, and the transparent highlight hides the
 * highlight shown on tap.
 */
fun TextView.makeLinkable() {
    highlightColor = Color.TRANSPARENT
    movementMethod = LinkMovementMethod.getInstance()
}

fun createSpan() = SpannableStringBuilder()
