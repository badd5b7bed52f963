/*
 * Routes taps on a TextView's clickable spans: the touch point is mapped to a character offset,
 * and on release the first ClickableSpan there goes to a registered SpanClickListener or, when
 * none is registered, to the span's own onClick. Listeners are stored by class, but only the
 * ClickableSpan key is looked up.
 */
package app.ui.util

import android.text.Layout
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import java.util.HashMap

class ClickSpanMovement : LinkMovementMethod() {
    private val spanListeners = HashMap<Class<*>, SpanClickListener>()

    fun addSpanClickListener(
            spanClazz: Class<*>,
            proxy: SpanClickListener
    ) = apply {
        spanListeners[spanClazz] = proxy
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action: Int = event.action
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Moves the touch into layout coordinates; e.g. x 120 with left padding 16 and scrollX
            // 0 gives 104.
            var x: Int = event.x.toInt()
            var y: Int = event.y.toInt()
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop
            x += widget.scrollX
            y += widget.scrollY
            val layout: Layout = widget.layout
            val line: Int = layout.getLineForVertical(y)
            val off: Int = layout.getOffsetForHorizontal(line, x.toFloat())
            val links = buffer.getSpans(off, off, ClickableSpan::class.java)
            // A DOWN over a span still falls through to the superclass; only UP is consumed here.
            if (links.isNotEmpty() && action == MotionEvent.ACTION_UP) {
                val span = links[0]
                spanListeners[ClickableSpan::class.java]?.onSpanClick(span, widget)
                        ?: span.onClick(widget)
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    interface SpanClickListener {
        fun onSpanClick(span: Any?, view: View?)
    }
}
