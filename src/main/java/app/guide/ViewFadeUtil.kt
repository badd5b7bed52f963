package app.guide

import android.animation.Animator
import android.view.View
import com.nortara.core.extensions.bindToLifecycle
import net.ellazo.PauseMode
import ui.container.CoreContainer

fun CoreContainer.crossFade(
    fromView: View? = null,
    toView: View? = null,
    duration: Long = 300L,
    delay: Long = 0L,
    pauseMode: PauseMode = PauseMode.Pause
) = crossFadeViews(
    fromViews = fromView?.let { listOf(it) },
    toViews = toView?.let { listOf(it) },
    duration = duration,
    delay = delay,
    pauseMode = pauseMode
)

fun CoreContainer.crossFadeViews(
    fromViews: List<View>? = null,
    toViews: List<View>? = null,
    duration: Long = 300L,
    delay: Long = 0L,
    pauseMode: PauseMode = PauseMode.Pause
): Animator {
    // The from-views are hidden and at zero alpha before the delay. They become visible only on
    // the first update frame, so nothing flashes during startDelay.
    fromViews?.forEach {
        it.visibility = View.GONE
        it.alpha = 0f
    }
    // The to-views start fully opaque because their alpha on each update is 1 - value.
    toViews?.forEach {
        it.alpha = 1f
    }
    val animator = AnimatorUtil.createAnimator(
        delay = delay,
        duration = duration,
        listener = object : AnimatorUtil.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // After the run the to-views sit at alpha 0. Making them INVISIBLE keeps their
                // layout space.
                toViews?.forEach {
                    it.visibility = View.INVISIBLE
                }
            }
        },
        onAnimUpdate = { animatedValue ->

            fromViews?.forEach {
                // The value rises from 0 to 1, so the from-views fade in. At 0.25, from-views are
                // at 0.25 and to-views at 0.75.
                it.alpha = animatedValue
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            }

            toViews?.forEach {
                it.alpha = (1 - animatedValue)
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            }

        }
    )
    // The lifecycle binding follows pauseMode, which defaults to Pause.
    return animator.bindToLifecycle(
        lifecycleOwner.lifecycle,
        pauseMode = pauseMode
    )
}
