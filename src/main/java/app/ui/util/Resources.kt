/*
 * Converts between dp, sp and pixels using the system display metrics, and reads colors,
 * dimensions, drawables and strings through FastCore.context.
 */
package app.ui.util

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.mivavik.fast.core.FastCore
import kotlin.math.roundToInt

fun dpToPx(dp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        Resources.getSystem().displayMetrics
    )
}

/**
 * Rounds to the nearest integer; e.g. 1 dp at density 2.625 is 2.625 px and yields 3.
 */
fun dpToPxRounded(dp: Int) = dpToPx(dp.toFloat()).roundToInt()

fun pxToDp(px: Float): Float {
    // Adds half a unit away from zero but returns the unrounded Float; e.g. px 30 at density 2.0
    // gives 15.5, and px -30 gives -15.5.
    return px / Resources.getSystem().displayMetrics.density + if (px >= 0) 0.5f else -0.5f
}

fun getColorCompat(@ColorRes colorRes: Int) =
    ContextCompat.getColor(FastCore.context, colorRes)

fun getDimensionPx(@DimenRes dimenRes: Int): Float =
    FastCore.context.resources.getDimension(dimenRes)

/**
 * The non-null assertion throws when ContextCompat returns no drawable for the id.
 */
fun getDrawableCompat(@DrawableRes drawableRes: Int): Drawable =
    ContextCompat.getDrawable(FastCore.context, drawableRes)!!

fun getFormattedString(@StringRes stringRes: Int, vararg values: Any?): String =
    FastCore.context.getString(stringRes, *values)

fun getStringRes(@StringRes stringRes: Int): String =
    FastCore.context.getString(stringRes)

fun spToPx(sp: Float): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics
)

fun spToPxRounded(sp: Int) = spToPx(sp.toFloat()).roundToInt()
