/*
 * Maps an animation fraction to a float between two endpoints, computing their range lazily.
 */
package app.ui

import ui.animation.AnimatorUtils

data class FloatAnim(val first: Float, val last: Float) {

    val range by lazy { last - first }

    fun interpolate(fraction: Float): Float {
        return AnimatorUtils.interpolateFloat(first, last, range, fraction)
    }

}
