/*
 * Steers each gesture through requestDisallowInterceptTouchEvent, judging direction against the
 * down point on every move; interception itself is left to FrameLayout.
 */
package com.mivavik.fast.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Holds a horizontally scrolling child inside a horizontally paging parent: while the gesture is
 * more horizontal than vertical, the parent may not take it away.
 */
open class FastNestedScrollCompat @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var downX = 0f
    private var downY = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                // Blocks the parent at once, before the direction is known, so it cannot take the
                // first move.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val horizontal = abs(ev.x - downX) > abs(ev.y - downY)
                // Decided on every move: 30 px across and 10 px down keeps the parent out; a
                // mostly vertical drag lets it in.
                parent?.requestDisallowInterceptTouchEvent(horizontal)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.onInterceptTouchEvent(ev)
    }
}
