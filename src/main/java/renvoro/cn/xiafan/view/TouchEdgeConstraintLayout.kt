/*
 * Passes each intercepted touch event to an optional TouchEdgeChecker unless the event lands on
 * one of the visible filter views. The checker never changes the result, which always comes from
 * ConstraintLayout's own interception.
 */
package renvoro.cn.xiafan.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.nortara.core.extensions.isTouchInView
import ui.widget.TouchEdgeChecker

class TouchEdgeConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    var checker: TouchEdgeChecker? = null
    var filterViews: List<View>? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var canHandle = true
        // A filter view that is not VISIBLE never blocks; return@forEach only skips to the next
        // view, so the loop still checks the rest.
        filterViews?.forEach {
            if (it.visibility == View.VISIBLE && it.isTouchInView(ev)) {
                canHandle = false
                return@forEach
            }
        }
        if (canHandle) {
            checker?.handleTouch(ev)
        }
        return super.onInterceptTouchEvent(ev)
    }

}
