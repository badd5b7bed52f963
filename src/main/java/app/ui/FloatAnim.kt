package app.ui

import app.guide.Interpolators

data class FloatAnim(val first: Float, val last: Float) {

    /**
     * Computed once on first use; it may be negative when last is below first.
     */
    val range by lazy { last - first }

    fun interpolate(fraction: Float): Float {
        return Interpolators.interpolateFloat(first, last, range, fraction)
    }

}
