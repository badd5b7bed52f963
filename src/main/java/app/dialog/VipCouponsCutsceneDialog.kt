/*
 * A full-screen dialog that cannot be cancelled plays a coupon reveal: it shows the discount with
 * a "元" suffix, spins the cover view, and pops the root layout in with a scale and then a wobble.
 * When the pop ends, the spin stops, the cover is hidden and the layout flies toward the target
 * view. If there is no target, or the layout is unmeasured, the dialog is dismissed instead.
 * Separately, a coroutine calls onFinished at 600 ms and dismisses the dialog at 2500 ms, whether
 * or not the fly-out has finished.
 */
package app.dialog

import android.text.SpannableStringBuilder
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import ui.container.BaseDialog
import com.nortara.core.extensions.bindToLifecycle
import app.databinding.DialogVipCouponsCutsceneBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.container.DialogParams
import app.text.spans.createSpan
import app.text.spans.appendStyled
import renvoro.cn.xiafan.R
import app.text.spans.setTextStroke
import app.ui.util.spToPxRounded

internal class VipCouponsCutsceneDialog(
    private val discount: Int? = null,
    private val target: PageContainer? = null,
    val onFinished: (() -> Unit)? = null
) :
    BaseDialog<DialogVipCouponsCutsceneBinding>() {

    /**
     * Set on the first fly-out and never reset, so repeated calls to animateToTarget cannot stack
     * animators.
     */
    private var animationStarted = false

    /**
     * One full turn every 500 ms, restarting forever. It only stops when the pop listener cancels
     * it or the bound lifecycle ends it.
     */
    private val radiantRotation: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(binding.cover, "rotation", 0f, 360f).apply {
            duration = 500
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            bindToLifecycle(lifecycleOwner.lifecycle)
        }
    }

    /**
     * Runs for 1500 ms in total: 500 ms of scaling from 0.2 to full size, then a 1000 ms wobble.
     */
    private val popAnimator: AnimatorSet by lazy {
        AnimatorSet().also {
            val animatorScaleX: ObjectAnimator =
                ObjectAnimator.ofFloat(binding.rootLayout, "scaleX", 0.2f, 1.0f)
                    .setDuration(500)
            val animatorScaleY: ObjectAnimator =
                ObjectAnimator.ofFloat(binding.rootLayout, "scaleY", 0.2f, 1.0f)
                    .setDuration(500)
            // Nine keyframes over 1000 ms give eight 125 ms steps, swinging to -20 and +20 degrees
            // twice before settling at 0.
            val animatorRotate: ObjectAnimator = ObjectAnimator.ofFloat(
                binding.rootLayout, "rotation",
                0f, -20f, 0f, 20f, 0f, -20f, 0f, 20f, 0f
            ).setDuration(1000)
            AnimatorSet().also { set ->
                set.play(animatorScaleX).with(animatorScaleY)
            }.also { set ->
                it.playSequentially(set, animatorRotate)
            }
            it.bindToLifecycle(lifecycle)
        }
    }

    override fun createBinding(inflater: LayoutInflater): DialogVipCouponsCutsceneBinding =
        DialogVipCouponsCutsceneBinding.inflate(inflater)


    override fun createParams(): DialogParams = DialogParams.create().apply {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        cancelable = false
        canceledOnTouchOutside = false
        // Back presses and outside touches are ignored, so the dialog closes only through dismiss
        // calls in this class.
        animationStyle = R.style.StyleVipCouponsDialogAnim
    }

    // Shrinks the coupon into the target's bounds while fading it out
    fun animateToTarget() {
        val target = this.target
        // A zero width or height would be the divisor of the scale targets, so an unlaid-out view
        // skips the animation and closes at once.
        if (target == null || binding.rootLayout.width == 0 || binding.rootLayout.height == 0) {
            dismiss()
            return
        }
        if (animationStarted) {
            return
        }
        animationStarted = true
        // Scaling around the top-left corner keeps that corner where the translation puts it, so
        // it lands on the target's x and y. A center pivot would shift it.
        binding.rootLayout.pivotX = 0f
        binding.rootLayout.pivotY = 0f
        // For example, if the target's x is 40 and the layout's x is 100, translationX runs from 0
        // to -60.
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(
                    binding.rootLayout,
                    "translationX",
                    0f,
                    target.x - binding.rootLayout.x
                ),
                ObjectAnimator.ofFloat(
                    binding.rootLayout,
                    "translationY",
                    0f,
                    target.y - binding.rootLayout.y
                ),
                ObjectAnimator.ofFloat(
                    binding.rootLayout,
                    "scaleX",
                    1f,
                    (target.width / binding.rootLayout.width)
                ),
                ObjectAnimator.ofFloat(
                    binding.rootLayout,
                    "scaleY",
                    1f,
                    target.height / binding.rootLayout.height
                ),
                ObjectAnimator.ofFloat(
                    binding.rootLayout,
                    "alpha",
                    1f, 1f, 1f, 1f, 0.9f, 0.95f, .5f, 0f
                ),
                ObjectAnimator.ofFloat(
                    binding.bgView,
                    "alpha",
                    1f, 0f
                ),
            )
            // Eight alpha keyframes span seven steps. The coupon stays opaque for the first three
            // steps, about 214 ms, then fades out.
            interpolator = AccelerateInterpolator()
            duration = 500
            start()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // With no discount, nothing animates and no coroutine starts, so onFinished is never
        // called and the dialog is not dismissed automatically.
        if (discount == null) {
            return
        }
        binding.title.setTextStroke(1f)
        binding.title.text = SpannableStringBuilder().run {
            append(discount.toString())
            appendStyled("元") {
                it.textSize = spToPxRounded(30)
            }
        }
        radiantRotation.start()
        popAnimator.start()
        // The listener is added right after start() but before the set can end, so onAnimationEnd
        // still fires at about 1500 ms.
        popAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                // The rotation repeats infinitely, so it has to be cancelled explicitly before the
                // fly-out.
                radiantRotation.cancel()
                binding.cover.visibility = View.GONE
                animateToTarget()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        // Timing is tied to lifecycleScope, so the coroutine is cancelled if the lifecycle is
        // destroyed before the 2500 ms dismiss.
        lifecycleScope.launch {
            delay(600L)
            onFinished?.invoke()
            delay(1900L)
            dismiss()
        }
    }
}
