/*
 * The intercept step notes the down point and takes the gesture once it moves down past the touch
 * slop; onTouchEvent then shifts the layout by translationY and reports the offset.
 */
package com.mivavik.fast.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * Layout whose content can be dragged down; released past dragExitDistance it is hidden,
 * otherwise it moves back.
 */
open class FastDragExitLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Downward drag in px beyond which a release hides the layout.
     */
    var dragExitDistance = 0f

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f
    private var onDragOffset: ((Float) -> Unit)? = null

    /**
     * Called with the downward offset in px while the content is dragged.
     */
    fun setOnDragOffsetListener(listener: ((Float) -> Unit)?) {
        onDragOffset = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.rawY
            // Only a downward move past the slop intercepts: with an 8 px slop, 100 to 109 does;
            // an upward move never does.
            MotionEvent.ACTION_MOVE -> return ev.rawY - downY > touchSlop
        }
        return false
    }

    /**
     * Gets the gesture only once onInterceptTouchEvent took it from the content.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> return false
            MotionEvent.ACTION_MOVE -> {
                // Clamped at 0, so upward drags never lift the layout.
                translationY = (event.rawY - downY).coerceAtLeast(0f)
                onDragOffset?.invoke(translationY)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 0 turns exiting off; with 300, a release at 320 px hides the layout, one at 280
                // px snaps it back.
                if (dragExitDistance > 0f && translationY > dragExitDistance) {
                    visibility = View.GONE
                }
                // Reset in both cases, so a hidden layout is back in place when shown again.
                translationY = 0f
            }
        }
        return true
    }
}
