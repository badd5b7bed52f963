package ui.widget

import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.viewpager.widget.ViewPager
import com.nortara.core.extensions.logDebug
import ui.container.CoreContainer
import kotlin.math.abs

/**
 * Detects a horizontal swipe and reports it once per gesture: a rightward swipe calls onEdgeLeft,
 * a leftward one calls onEdgeRight.
 */
class TouchEdgeChecker(
    coreContainer: CoreContainer,
    var checkMode: CheckMode = CheckMode.Move,
    var onEdgeLeft: (() -> Unit)? = null,
    var onEdgeRight: (() -> Unit)? = null
) {
    enum class CheckMode { Move, Up }

    /**
     * Lazy so the context is read on first use; without a context the slop is 0 and any horizontal
     * movement counts.
     */
    private val touchSlop by lazy {
        (coreContainer.context)?.let {
            ViewConfiguration.get(it).scaledTouchSlop
        } ?: 0
    }

    private var downX = 0f
    private var downY = 0f
    private var edgeFired = false
    private var firstMove = true

    fun handleTouch(event: MotionEvent) {
        logDebug("TouchEdgeChecker check: ${event.action}")
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                edgeFired = false
            }

            MotionEvent.ACTION_MOVE -> {
                if (checkMode == CheckMode.Move) {
                    checkEdge(event)
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                if (checkMode == CheckMode.Up) {
                    checkEdge(event)
                }
            }
        }
    }

    private fun checkEdge(event: MotionEvent) {
        // edgeFired is cleared only on ACTION_DOWN, so at most one callback fires per gesture.
        if (edgeFired) return
        val dx = event.x - downX
        val dy = event.y - downY
        logDebug("TouchEdgeChecker check: $dx,$dy")
        // The move must pass the touch slop and be more horizontal than vertical; e.g. dx=30,
        // dy=10 with slop 16 fires.
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            if (dx > 0) {
                edgeFired = true
                onEdgeLeft?.invoke()
                logDebug("TouchEdgeChecker check: onEdgeLeft")
            } else {
                edgeFired = true
                onEdgeRight?.invoke()
                logDebug("TouchEdgeChecker check: onEdgeRight")
            }
        }
    }

    /**
     * Fires only when the pager is already at its first or last page and the drag pushes past that
     * edge. This path uses firstMove and ignores ACTION_DOWN, taking the start point from the
     * first non-zero move instead.
     */
    fun checkInViewPager(viewPager: ViewPager, event: MotionEvent) {
        logDebug("TouchEdgeChecker checkInViewPager: ${event.action}")
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                if (edgeFired) {
                    return
                }

                // 以第一个非0的x作为起始位置
                if (firstMove && event.x != 0f) {
                    firstMove = false
                    this.downX = event.x
                    return
                }

                // 判断是不是拖动的操作
                if (abs(event.x - this.downX) > touchSlop) {
                    val xDiff: Float = event.x
                    val index = viewPager.currentItem
                    val count = viewPager.adapter?.count ?: 0
                    // On the first page a rightward drag fires onEdgeLeft; on the last page a
                    // leftward drag fires onEdgeRight. With no adapter, count is 0 and only the
                    // first-page check can match.
                    if (index == 0 && this.downX < xDiff) {
                        edgeFired = true
                        onEdgeLeft?.invoke()
                    } else if (index == count - 1 && this.downX > xDiff) {
                        edgeFired = true
                        onEdgeRight?.invoke()
                    }
                }
            }
            // Resets state so the next gesture records a fresh start point and can fire again.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                firstMove = true
                edgeFired = false
            }
            else -> {}
        }
    }
}
