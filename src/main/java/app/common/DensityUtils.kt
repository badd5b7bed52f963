/*
 * Converts dp to pixels, rounding to nearest: 10dp at density 1.5 gives 15.
 */
package app.common

import android.content.Context

fun dpToPx(context: Context, dp: Float): Int {
    val density = context.resources.displayMetrics.density
    return (dp * density + 0.5f).toInt()
}
