/*
 * Builds and immediately starts a float ValueAnimator that sends each frame's value to a callback
 * and forwards lifecycle events to an optional listener. AnimatorListenerAdapter supplies no-op
 * callbacks, so a caller overrides only the events it needs, as crossFadeViews does for the end
 * event.
 */
package app.guide

import android.animation.Animator
import android.animation.ValueAnimator

object AnimatorUtil{

    /**
     * Returns an animator that was already started inside apply, so callers cannot configure it
     * before it begins running.
     */
    @JvmStatic
    fun createAnimator(
        forward: Boolean = true,
        from: Float = 0f,
        to: Float = 1f,
        delay: Long = 0,
        duration: Long = 300L,
        listener: AnimatorListenerAdapter? = null,
        onAnimUpdate: (value: Float) -> Unit
    ): ValueAnimator {
        val animator = ValueAnimator().apply {

            // With forward set to false the ends are swapped, so the defaults run from 1f down to
            // 0f.
            if (forward) setFloatValues(from, to) else setFloatValues(to, from)

            startDelay = delay

            this.duration = duration

            addUpdateListener {
                (it.animatedValue as Float).let(onAnimUpdate)
            }

            // With a null listener every forwarded event does nothing.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                    listener?.onAnimationRepeat(animation)
                }

                override fun onAnimationEnd(animation: Animator) {
                    listener?.onAnimationEnd(animation)
                }

                override fun onAnimationCancel(animation: Animator) {
                    listener?.onAnimationCancel(animation)
                }

                override fun onAnimationStart(animation: Animator) {
                    listener?.onAnimationStart(animation)
                }
            })
            start()
        }
        return animator
    }

    open class AnimatorListenerAdapter : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

}
