/*
 * Both setDrawable overloads end in one call that resets all four compound drawables, so the
 * current ones are read first and passed back unchanged; the resource overload resolves through
 * AppCompatResources before delegating.
 */
package com.mivavik.fast.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView whose compound drawables are set one side at a time.
 */
open class FastTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Side of the text a compound drawable is placed on.
     */
    enum class DrawableSide {
        Left, Right
    }

    /**
     * Sets the drawable of one side from a resource; 0 removes it.
     */
    fun setDrawable(side: DrawableSide, @DrawableRes drawableRes: Int) {
        // Id 0 is no valid resource, so it maps to null, which clears that side.
        setDrawable(side, if (drawableRes == 0) null else AppCompatResources.getDrawable(context, drawableRes))
    }

    /**
     * Sets the drawable of one side at its intrinsic size, keeping the other sides.
     */
    fun setDrawable(side: DrawableSide, drawable: Drawable?) {
        // Ordered left, top, right, bottom, so indices 1 and 3 carry top and bottom through either
        // branch.
        val current = compoundDrawables
        when (side) {
            DrawableSide.Left -> setCompoundDrawablesWithIntrinsicBounds(drawable, current[1], current[2], current[3])
            DrawableSide.Right -> setCompoundDrawablesWithIntrinsicBounds(current[0], current[1], drawable, current[3])
        }
    }
}
