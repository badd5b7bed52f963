/*
 * Pads or shifts a view by the system bar insets on the chosen sides. Each method installs an
 * insets listener that adds the bar sizes to a fixed base rectangle, then calls requestInsets so
 * insets actually get dispatched. Adding to a fixed base, rather than to the current values, keeps
 * repeated dispatches from stacking. A view holds only one insets listener, so calling both
 * methods on the same view leaves only the later one in effect.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Adds the system window insets of the chosen sides to a view's margins or padding, on top of
 * the values the view had before the first insets arrived.
 */
object WindowInsetsUtils {

    fun applyMargin(view: View, left: Boolean, top: Boolean, right: Boolean, bottom: Boolean) {
        // With no side chosen, nothing is installed and any earlier listener stays in place.
        if (!(left || top || right || bottom)) return
        // Captured on the first dispatch rather than now, so margins set after this call but
        // before the first insets become the base.
        var initial: Rect? = null
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val lp = v.layoutParams as? ViewGroup.MarginLayoutParams
            // Layout params without margins leave the view untouched, while the insets still pass
            // on.
            if (lp != null) {
                // Example: a top margin of 16 and a status bar of 24 give 40 on every dispatch,
                // never 64.
                val base = initial ?: Rect(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin).also { initial = it }
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                lp.setMargins(
                    base.left + if (left) bars.left else 0,
                    base.top + if (top) bars.top else 0,
                    base.right + if (right) bars.right else 0,
                    base.bottom + if (bottom) bars.bottom else 0
                )
                // Assigning the params back makes the new margins take effect in layout.
                v.layoutParams = lp
            }
            // Returned unconsumed, so child views still receive the same insets.
            insets
        }
        requestInsets(view)
    }

    fun applyPadding(view: View, left: Boolean, top: Boolean, right: Boolean, bottom: Boolean) {
        if (!(left || top || right || bottom)) return
        // Unlike margins, the padding base is read when this method is called.
        val base = Rect(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                base.left + if (left) bars.left else 0,
                base.top + if (top) bars.top else 0,
                base.right + if (right) bars.right else 0,
                base.bottom + if (bottom) bars.bottom else 0
            )
            insets
        }
        requestInsets(view)
    }

    /**
     * Insets are dispatched only to attached views, so a detached view asks once it is attached.
     */
    private fun requestInsets(view: View) {
        if (view.isAttachedToWindow) {
            ViewCompat.requestApplyInsets(view)
        } else {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    ViewCompat.requestApplyInsets(v)
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
    }
}
