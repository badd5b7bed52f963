package app.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding

/**
 * Adds the system bar insets to a view's margins or padding on the chosen sides. The values the
 * view had before the first insets are kept and the insets are added to them each time.
 */
object WindowInsetsUtils {

    fun applyMargin(view: View, left: Boolean, top: Boolean, right: Boolean, bottom: Boolean) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val start = intArrayOf(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                leftMargin = start[0] + if (left) bars.left else 0
                topMargin = start[1] + if (top) bars.top else 0
                rightMargin = start[2] + if (right) bars.right else 0
                bottomMargin = start[3] + if (bottom) bars.bottom else 0
            }
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    fun applyPadding(view: View, left: Boolean, top: Boolean, right: Boolean, bottom: Boolean) {
        val start = intArrayOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                left = start[0] + if (left) bars.left else 0,
                top = start[1] + if (top) bars.top else 0,
                right = start[2] + if (right) bars.right else 0,
                bottom = start[3] + if (bottom) bars.bottom else 0
            )
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }
}
