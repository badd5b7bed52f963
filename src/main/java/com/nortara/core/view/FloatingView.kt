/*
 * A draggable container that follows the finger inside its parent and then slides horizontally to
 * an edge on release. updateBounds turns the parent size, this view's measured size and the insets
 * into the allowed range for x and y, and it is refreshed on layout and on setStickInsets.
 * onTouchEvent moves the view by raw-coordinate deltas clamped to that range. A release near the
 * down point counts as a click, and every up or cancel animates x to the edge chosen by stickMode.
 */
package com.nortara.core.view

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.abs

class FloatingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Raw position at ACTION_DOWN, used on release to tell a tap from a drag.
     */
    private var downX: Float = 0f
    private var downY: Float = 0f
    /**
     * Raw position of the previous event; each move applies only the delta since then, so the
     * finger keeps its offset from the view.
     */
    private var lastRawX: Float = 0f
    private var lastRawY: Float = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    enum class StickMode {
        Left,
        Right,
        All
    }

    /**
     * Allowed range for the view's x and y (its top-left corner), not the area it covers. Parent
     * 1080 wide, view 200 wide and insets of 16 give left 16 and right 864.
     */
    val bounds = RectF()
    /**
     * Pixel margins kept from the parent's edges.
     */
    val insets = RectF()
    var stickMode = StickMode.All

    /**
     * 更新浮动边界
     */
    fun updateBounds() {
        val parent = parent
        // Skipped until the parent has a size, leaving the previous bounds in place (all zero at
        // first).
        if (parent is ViewGroup && parent.width > 0 && parent.height > 0) {
            bounds.left = insets.left
            bounds.top = insets.top
            bounds.right = parent.width.toFloat() - measuredWidth - insets.right
            bounds.bottom = parent.height.toFloat() - measuredHeight - insets.bottom
        }
    }

    /**
     * 设置四周留出位置
     */
    fun setStickInsets(@Px
                       left: Float = insets.left, @Px
                       top: Float = insets.top, @Px
                       right: Float = insets.right, @Px
                       bottom: Float = insets.bottom, stickMode: StickMode = this.stickMode) {
        this.stickMode = stickMode
        insets.set(left, top, right, bottom)
        // Recomputed at once so new insets apply without waiting for the next layout.
        updateBounds()
    }

    /**
     * 更新完整的布局，会重新计算浮动边界
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Bounds depend on the measured size and the parent size, so they are refreshed after
        // every layout pass.
        updateBounds()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                lastRawX = downX
                lastRawY = downY
                // 请求父级不处理事件
                requestDisallowInterceptTouchEvent(true)
                // Returning true on down is what lets this view receive the following move and up
                // events.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val rawX = event.rawX
                val rawY = event.rawY

                // 计算X和Y的移动值
                val newX = x + (rawX - lastRawX)
                val newY = y + (rawY - lastRawY)

                // 设置X和Y
                x = if (newX < bounds.left) {
                    bounds.left
                } else if (newX > bounds.right) {
                    bounds.right
                } else {
                    newX
                }

                y = if (newY < bounds.top) {
                    bounds.top
                } else if (newY > bounds.bottom) {
                    bounds.bottom
                } else {
                    newY
                }

                lastRawX = rawX
                lastRawY = rawY

                // 返回true标示已经处理了事件
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val rawX = event.rawX
                val rawY = event.rawY

                // 判断抬起事件
                if (event.action == MotionEvent.ACTION_UP && abs(rawX - downX) < touchSlop && abs(rawY - downY) < touchSlop) {
                    performClick()
                }
            }
            else -> return true
        }

        // 执行动画到边界
        (when (stickMode) {
            StickMode.All -> {
                if (x < bounds.right / 2) {
                    ObjectAnimator.ofFloat(this@FloatingView, "x", x, bounds.left)
                } else {
                    ObjectAnimator.ofFloat(this@FloatingView, "x", x, bounds.right)
                }
            }
            StickMode.Right -> {
                ObjectAnimator.ofFloat(this@FloatingView, "x", x, bounds.right)
            }
            StickMode.Left -> {
                ObjectAnimator.ofFloat(this@FloatingView, "x", x, bounds.left)
            }
        }).apply {
            duration = 200
            start()
        }

        // 请求父级是否处理事件
        requestDisallowInterceptTouchEvent(false)

        return true
    }
}
