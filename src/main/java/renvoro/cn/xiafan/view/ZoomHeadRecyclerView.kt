/*
 * Lets the user stretch a chosen head view by pulling down while the list's first visible item
 * sits at the top, then springs it back on release. The head's rest size is captured on the first
 * touch where it is measured. During a move, the vertical distance from touchStartY times 1.2 is
 * added to the width, and the height grows in the same ratio. On up or cancel, an animator runs
 * the added width back to zero, and RecyclerView's own handling still receives every event.
 */
package renvoro.cn.xiafan.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ZoomHeadRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var headView: View? = null
    private var headWidth = 0
    private var headHeight = 0
    private var touchStartY = 0.0f

    //是否正在放大
    private var zooming = false

    //放大系数
    private val zoomFactor = 1.2f

    //回弹动画时长系数
    private val durationFactor = 0.3f


    /**
     * 设置放大的View，一般用头部用得比较多
     */
    fun setZoomView(zoomView: View?) {
        headView = zoomView
    }

    private fun resetZoom() {
        // delta is how much wider the head is than at rest, and the rebound lasts 0.3 ms per extra
        // pixel, so 200 px takes 60 ms.
        val delta = (headView!!.measuredWidth - headWidth).toFloat()
        ValueAnimator.ofFloat(delta, 0f).setDuration((delta * durationFactor).toLong()).run {
            addUpdateListener { animation -> setZoom(animation.animatedValue as Float) }
            start()
        }
    }

    private fun setZoom(offset: Float) {
        if (headWidth > 0 && headHeight > 0) {
            headView!!.let {
                it.layoutParams.let { lp ->
                    lp.width = (headWidth * ((headWidth + offset) / headWidth)).toInt()
                    lp.height = (headHeight * ((headWidth + offset) / headWidth)).toInt()
                    headView!!.layoutParams = lp
                }
            }

        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val layoutManager = layoutManager ?: return super.onTouchEvent(event)
        headView?.let { it ->
            if (headWidth <= 0 || headHeight <= 0) {
                headWidth = it.measuredWidth
                headHeight = it.measuredHeight
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {}
                MotionEvent.ACTION_MOVE -> {
                    // The first move seen while the first item's top is at 0 sets touchStartY;
                    // that move gives offset 0 and starts zooming, so later moves stretch from
                    // that point.
                    if (!zooming) {
                        if (layoutManager is LinearLayoutManager) {
                            val view =
                                layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition())
                            if (view != null && view.top == 0) {
                                touchStartY = event.y
                            } else {
                                return super.onTouchEvent(event)
                            }
                        } else {
                            return super.onTouchEvent(event)
                        }
                    }
                    val offset = ((event.y - touchStartY) * zoomFactor).toInt()
                    // Dragging back above the anchor leaves the head at its last size and lets the
                    // list scroll.
                    if (offset < 0) {
                        return super.onTouchEvent(event)
                    }
                    zooming = true
                    setZoom(offset.toFloat())
                }
                // Either a lift or a cancel starts the rebound.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Clearing the flag makes the next gesture look for a new anchor.
                    zooming = false
                    resetZoom()
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
