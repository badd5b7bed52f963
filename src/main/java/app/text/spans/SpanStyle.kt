/*
 * Collects optional text attributes and turns each one that is set into an Android character span,
 * for use with appendStyled. buildSpans creates new span objects on every call and adds them in a
 * fixed order: color, absolute size, style, then a clickable span.
 */
package app.text.spans

import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

open class SpanStyle(
    var foregroundColor: Int? = null,
    var textSize: Int? = null,
    var fontStyle: Int? = null,
    var clickListener: ((View) -> Unit)? = null,
    var linkColor: Int? = null,
    var strokeWidth: Float? = null,
) {
    fun buildSpans(): List<CharacterStyle> {
        val spans = arrayListOf<CharacterStyle>()
        if (foregroundColor != null) {
            spans += ForegroundColorSpan(foregroundColor!!)
        }
        if (textSize != null) {
            spans += AbsoluteSizeSpan(textSize!!)
        }

        if (fontStyle != null) {
            spans += StyleSpan(fontStyle!!)
        }
        if (clickListener != null) {
            // The clickable span reads clickListener, linkColor and strokeWidth from this
            // SpanStyle at click or draw time, so later changes to those properties still take
            // effect.
            spans += object : ClickableSpan() {
                override fun onClick(widget: View) {
                    clickListener!!.invoke(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    var handled = false
                    if (linkColor != null) {
                        // Transparent keeps the paint's default link color but removes the
                        // underline. Any other color replaces the link color and adds an
                        // underline.
                        if (linkColor == Color.TRANSPARENT) {
                            ds.color = ds.linkColor
                            ds.isUnderlineText = false
                        } else {
                            ds.color = linkColor!!
                            ds.isUnderlineText = true
                        }
                        handled = true
                    }

                    if (strokeWidth != null) {
                        ds.style = Paint.Style.FILL_AND_STROKE
                        ds.strokeWidth = strokeWidth!!
                        handled = true
                    }

                    // The default link look, color plus underline, is applied only when neither
                    // linkColor nor strokeWidth was set.
                    if (!handled) {
                        super.updateDrawState(ds)
                    }
                }
            }
        }

        return spans
    }
}
