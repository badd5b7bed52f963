/*
 * Animation helpers. Two builders start animators and tie each to a lifecycle through a one-shot
 * observer that cancels it on destroy. Three interpolators compute a value at a fraction from a
 * precomputed difference, and return the end value exactly once the fraction reaches 1, so
 * rounding never leaves the result short. The top-level interpolate derives the range itself from
 * the two ends.
 */
package ui.animation

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.guide.AnimatorUtil
import com.mivavik.fast.transition.item.FastColorValue
import kotlin.math.roundToInt

object AnimatorUtils {

    /**
     * Starts a float animation from [from] to [to]; it is cancelled when [owner] is destroyed.
     */
    fun createFloatAnimator(
        from: Float,
        to: Float,
        delay: Long,
        duration: Long,
        owner: LifecycleOwner,
        onUpdate: (Float) -> Unit
    ): Animator = AnimatorUtil.createAnimator(
        from = from,
        to = to,
        delay = delay,
        duration = duration,
        onAnimUpdate = onUpdate
    ).also { cancelOnDestroy(it, owner) }

    /**
     * Starts an animation through [values] in turn; it is cancelled when [owner] is destroyed.
     */
    fun animateValues(
        values: FloatArray,
        delay: Long,
        duration: Long,
        owner: LifecycleOwner,
        onUpdate: (Float) -> Unit
    ): ValueAnimator = ValueAnimator.ofFloat(*values).apply {
        // Set before start, so the delay and duration apply to this run.
        startDelay = delay
        this.duration = duration
        // ofFloat yields Float values, so the cast holds.
        addUpdateListener { onUpdate(it.animatedValue as Float) }
        // The cancel hook is in place before start, so a destroy during the start delay also stops
        // it.
        cancelOnDestroy(this, owner)
        start()
    }

    /**
     * The colour at [fraction] of the way from [first] to [last]; [difference] is last - first.
     */
    fun evaluateColor(first: FastColorValue, last: FastColorValue, difference: FastColorValue, fraction: Float): Int {
        // Example: red going from 0 with a difference of 255 at fraction 0.5 gives 0 +
        // round(127.5) = 128. At 1 or beyond, the exact last colour is returned. Fractions below 0
        // are not clamped.
        if (fraction >= 1f) return last.toArgb()
        return Color.argb(
            first.alpha + (difference.alpha * fraction).roundToInt(),
            first.red + (difference.red * fraction).roundToInt(),
            first.green + (difference.green * fraction).roundToInt(),
            first.blue + (difference.blue * fraction).roundToInt()
        )
    }

    /**
     * The value at [fraction] of the way from [first] to [last]; [range] is last - first.
     */
    fun interpolateFloat(first: Float, last: Float, range: Float, fraction: Float): Float =
        if (fraction >= 1f) last else first + range * fraction

    /**
     * As [interpolateFloat], rounded to the nearest integer.
     */
    fun interpolateInt(first: Int, last: Int, range: Int, fraction: Float): Int =
        if (fraction >= 1f) last else first + (range * fraction).roundToInt()

    /**
     * Each call adds its own observer. On destroy, it removes itself before cancelling, so it acts
     * at most once.
     */
    private fun cancelOnDestroy(animator: Animator, owner: LifecycleOwner) {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                animator.cancel()
            }
        })
    }
}

/**
 * The value at [fraction] of the way from [from] to [to].
 */
fun interpolate(from: Float, to: Float, fraction: Float): Float =
    AnimatorUtils.interpolateFloat(from, to, to - from, fraction)
