package app.ui

import android.animation.Animator
import android.view.View
import ui.container.CoreContainer
import ui.animation.AnimatorUtils

/**
 * Runs from "from" to "to" over duration after startDelay, tied to this container's lifecycle
 * owner; onUpdate gets each animated value.
 */
fun CoreContainer.animateFloat(duration: Long, from: Float = 0F, to: Float = 1F, startDelay: Long = 0L, onUpdate: (Float) -> Unit, onEnd: (() -> Unit)? = null) {
    AnimatorUtils.createFloatAnimator(from, to, startDelay, duration, lifecycleOwner()) { onUpdate(it) }.also { animator ->
        onEnd?.let {
            // The listener is added only when onEnd is given; onEnd fires on end, and cancel,
            // repeat and start do nothing here.
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
        }
    }
}

fun CoreContainer.animateStrikethrough(containerView: View, strikethroughView: View, duration: Long, startDelay: Long, onUpdate: ((Float) -> Unit)?, onEnd: (() -> Unit)?) {
    // Target width is read once at start, so a container resized mid-animation is not followed; an
    // unmeasured container gives 0.
    val widthAnim = IntAnim(0, containerView.measuredWidth)
    animateFloat(duration, startDelay = startDelay, onUpdate = { // 删除线宽度随进度变化
        strikethroughView.layoutParams = strikethroughView.layoutParams.apply {
            width = widthAnim.interpolate(it)
        }
        onUpdate?.invoke(it)
    }, onEnd = onEnd)
}
