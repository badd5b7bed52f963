/*
 * onMeasure walks the children in order, starting a new row when the next would pass the width
 * inside the padding, and onLayout repeats the walk to place them; both must keep the same wrap
 * rule, or children land on rows other than those measured. Rows are as tall as their tallest
 * child, margins included.
 */
package com.mivavik.fast.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out left to right, starting a new row when the next one does not fit.
 * Children come from the adapter.
 */
open class FastFlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    var adapter: FastFlowAdapter<*>? = null
        set(value) {
            // Detaches the old adapter so its notifyDataSetChanged no longer rebuilds this layout.
            field?.layout = null
            field = value
            value?.layout = this
            populate()
        }

    internal fun populate() {
        // Every child is inflated anew, so no view state survives a data change.
        removeAllViews()
        val adapter = adapter ?: return
        for (position in 0 until adapter.itemCount) {
            addView(adapter.createView(this, position))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // With no width limit nothing wraps.
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var rowWidth = 0
        var rowHeight = 0
        var usedWidth = 0
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // The first child of a row never wraps, so a child wider than maxWidth gets a row to
            // itself. With maxWidth 300 and children 120, 120, 120 the rows hold 240 and 120, and
            // usedWidth is 240.
            if (rowWidth > 0 && rowWidth + w > maxWidth) {
                height += rowHeight
                rowWidth = 0
                rowHeight = 0
            }
            rowWidth += w
            rowHeight = maxOf(rowHeight, h)
            usedWidth = maxOf(usedWidth, rowWidth)
        }
        // Adds the last row, which the loop never closes.
        height += rowHeight
        setMeasuredDimension(
            resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Matches maxWidth in onMeasure: x starts at paddingLeft, so x + w > maxRight is the same
        // test as rowWidth + w > maxWidth.
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            if (x > paddingLeft && x + w > maxRight) {
                x = paddingLeft
                y += rowHeight
                rowHeight = 0
            }
            val left = x + lp.leftMargin
            val top = y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += w
            rowHeight = maxOf(rowHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
    }

    /**
     * These overrides give every child MarginLayoutParams, which the casts in onMeasure and
     * onLayout rely on.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}
