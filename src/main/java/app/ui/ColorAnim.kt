/*
 * Maps an animation fraction to a color between two endpoints, computing their difference lazily,
 * once, on first use.
 */
package app.ui

import com.mivavik.fast.transition.item.FastColorValue
import ui.animation.AnimatorUtils

data class ColorAnim(val first: FastColorValue, val last: FastColorValue) {

    val difference by lazy { last - first }

    fun interpolate(fraction: Float): Int {
        return AnimatorUtils.evaluateColor(first, last, difference, fraction)
    }

}
