/*
 * Maps an animation fraction to an int between two endpoints, caching their range.
 */
package app.ui

import ui.animation.AnimatorUtils

data class IntAnim(val first: Int, val last: Int) {

    val range by lazy { last - first }

    fun interpolate(fraction: Float): Int {
        return AnimatorUtils.interpolateInt(first, last, range, fraction)
    }

}
