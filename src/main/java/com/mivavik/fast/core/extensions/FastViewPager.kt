/*
 * Gates both touch entry points on the one scrollable flag; when it is false the pager neither
 * intercepts nor consumes events, so they stay with its children or go back up to its parent.
 */
package com.mivavik.fast.core.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager that subclasses extend to take part in touch handling. With scrollable false it
 * ignores swipes; pages still change through setCurrentItem.
 */
open class FastViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {
    var scrollable = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        scrollable && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean =
        scrollable && super.onTouchEvent(ev)
}
