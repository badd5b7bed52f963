/*
 * Draws a round avatar cover with oval borders behind its inflated image. When unselected it shows
 * a plain filled oval. When selected it shows a gradient oval plus a pulsing stroked halo. The
 * border objects get their size once, on the first layout with a non-zero size, and onDraw paints
 * them before the children. updateSelection owns the one running AnimatorSet: selecting replaces
 * it and drives the image scale and the halo's inset and alpha on each frame, while deselecting
 * cancels it and restores scale and padding.
 */
package renvoro.cn.xiafan.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Property
import android.util.Size
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import ui.animation.interpolate
import com.nortara.core.extensions.bindToLifecycle
import com.nortara.core.extensions.findHost
import app.databinding.LayoutFollowZaltalinCoverBinding
import kotlin.math.min
import kotlin.math.roundToInt
import renvoro.cn.xiafan.R
import app.ui.loadImage
import app.ui.util.dpToPx
import app.ui.util.dpToPxRounded
import app.ui.util.getColorCompat
import app.ui.util.getDrawableCompat

class FollowZaltalinCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutFollowZaltalinCoverBinding by lazy {
        LayoutFollowZaltalinCoverBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        // A non-null background, even a transparent one, makes the view clear its will-not-draw
        // flag, so onDraw below is called and the ovals get painted.
        setBackgroundColor(android.graphics.Color.TRANSPARENT)
        updateSelection(false, false)
    }

    private var selected = false
    private val selectedCovSeerBorder by lazy { SelectedCoverBorder() }
    private val selectedHaloBorder by lazy { HaloBorder() }
    private val normalBorder by lazy { NormalBorder() }

    var laidOut = false
    private var animator: Animator? = null
    /**
     * Padding is 5.5dp when selected and 5dp otherwise, which shrinks the content area inside the
     * border ovals. init passes invalidate false.
     */
    fun updateSelection(selected: Boolean, invalidate: Boolean = true) {
        this.selected = selected
        if (selected) {
            val p = dpToPx(5.5f).roundToInt()
            setPadding(p, p, p, p)
            // Cancelling first keeps at most one set running, so selecting again does not stack
            // pulses.
            animator?.cancel()
            val set = AnimatorSet()

            // The animated target is a dummy Unit; the property setter applies the progress to the view
            val scaleAnimator =
                ObjectAnimator.ofFloat(Unit, object : Property<Unit, Float>(
                    Float::class.javaPrimitiveType!!, "ColorAnimController"
                ) {
                    override fun get(`object`: Unit): Float {
                        return 0.0f
                    }

                    override fun set(`object`: Unit, value: Float) {
                        // With keyframes 0, 1, 0, the fraction climbs to 1 at 500ms and falls back
                        // to 0 at 1000ms, so each cycle shrinks the image toward 0.95 and brings
                        // it back.
                        val scale = interpolate(1.0f, 0.95f, fraction = value)
                        binding.image.scaleX = scale
                        binding.image.scaleY = scale
                    }
                }, 0.0f, 1.0f, 0.0f).apply {
                    repeatMode = ValueAnimator.RESTART
                    repeatCount = ValueAnimator.INFINITE
                }

            val haloAnimator = ObjectAnimator.ofFloat(
                Unit, object : Property<Unit, Float>(
                    Float::class.javaPrimitiveType!!, "ColorAnimController"
                ) {
                    override fun get(`object`: Unit): Float {
                        return 0.0f
                    }

                    override fun set(`object`: Unit, value: Float) {
                        // The inset fraction is min(1, 2*value): value 0.25 gives 0.5, and
                        // anything from 0.5 on gives 1, so the ring reaches the view edge in the
                        // first half-second. The alpha fraction peaks at value 0.5; for example,
                        // value 0.8 gives 0.2.
                        val radius = interpolate(dpToPx(5.5f), 0.0f, fraction = min(1.0f, 2 * value))
                        val alpha =
                            interpolate(0.0f, 1.0f, fraction = if (value > 0.5f) 1 - value else value)
                        // Width and height are read on every frame, so the halo follows the
                        // current size even though onLayout configures it only once.
                        selectedHaloBorder.configure(
                            Size(this@FollowZaltalinCoverView.width, this@FollowZaltalinCoverView.height),
                            radius,
                            alpha
                        )
                        this@FollowZaltalinCoverView.invalidate()
                    }
                },
                0.0f,
                1.0f
            ).apply {
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
            }
            set.playTogether(scaleAnimator, haloAnimator)
            set.duration = 1000
            set.interpolator = LinearInterpolator()
            // Without a lifecycle owner the set is not bound and repeats until updateSelection
            // cancels it.
            findHost()?.lifecycleOwner?.lifecycle?.let {
                set.bindToLifecycle(it)
            }
            animator = set
            set.start()
        } else {
            // The halo is not drawn while unselected, so where its last frame left it does not
            // matter.
            animator?.cancel()
            // This resets the scale of the container and of binding.image, which the animation scales.
            this@FollowZaltalinCoverView.scaleX = 1.0f
            this@FollowZaltalinCoverView.scaleY = 1.0f
            binding.image.scaleX = 1.0f
            binding.image.scaleY = 1.0f
            val p = dpToPxRounded(5)
            setPadding(p, p, p, p)
        }
        if (invalidate) this@FollowZaltalinCoverView.invalidate()
    }

    fun bindCover(cover: String?, selected: Boolean) {
        binding.image.loadImage(cover, getDrawableCompat(R.drawable.ic_default_avatar))
        // Rebinding with the same selection leaves a running pulse alone instead of restarting it.
        if (this.selected != selected) {
            updateSelection(selected)
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // FrameLayout draws its children after onDraw, so the image covers the centre of these
        // ovals.
        if (selected) {
            selectedCovSeerBorder.draw(canvas)
            selectedHaloBorder.draw(canvas)
        } else {
            normalBorder.draw(canvas)
        }
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // This runs only on the first layout with a positive size; later size changes keep the
        // first bounds unless laidOut is set back to false. The halo starts with inset 0 and alpha
        // 0.4.
        if (!laidOut && width > 0 && height > 0) {
            laidOut = true
            val size = Size(width, height)
            normalBorder.configure(size)
            selectedCovSeerBorder.configure(size)
            selectedHaloBorder.configure(size)
        }
    }

    /**
     * Until configure runs, visible stays false and draw paints nothing.
     */
    class NormalBorder {
        private var visible = false
        private val bounds = RectF()
        private val paint = Paint()

        fun draw(canvas: Canvas) {
            if (visible) {
                canvas.drawOval(bounds, paint)
            }
        }

        //更改卡片边框
        fun configure(size: Size) {
            visible = true
            paint.isAntiAlias = true
            paint.color = getColorCompat(R.color.white_translucency_20)
            paint.style = Paint.Style.FILL
            // The bounds are inset 4dp on each side, so a 48dp view gives a 40dp oval.
            bounds.set(
                dpToPx(4f),
                dpToPx(4f),
                size.width - dpToPx(4f),
                size.height - dpToPx(4f)
            )
        }
    }

    class SelectedCoverBorder {
        private var visible = false
        private val bounds = RectF()
        private val paint = Paint()

        fun draw(canvas: Canvas) {
            if (visible) {
                canvas.drawOval(bounds, paint)
            }
        }

        //选中后光圈样式
        fun configure(size: Size) {
            visible = true
            paint.isAntiAlias = true
            // The gradient runs vertically over the view's full height, and CLAMP holds the end
            // colours outside it.
            paint.shader =
                LinearGradient(0f, 0f, 0f, size.height.toFloat(), -0x7e3bf, -0xcb23, Shader.TileMode.CLAMP)
            paint.style = Paint.Style.FILL
            bounds.set(
                dpToPx(4f),
                dpToPx(4f),
                size.width - dpToPx(4f),
                size.height - dpToPx(4f)
            )
        }
    }

    /**
     * Unlike the two filled ovals, this is a 1dp stroke whose inset and opacity the halo animator
     * changes on each frame.
     */
    class HaloBorder {
        private var visible = false
        private val bounds = RectF()
        private val paint = Paint()

        fun draw(canvas: Canvas) {
            if (visible) {
                canvas.drawOval(bounds, paint)
            }
        }

        fun configure(size: Size, inset: Float = 0f, alphaFraction: Float = 0.4f) {
            visible = true
            paint.isAntiAlias = true
            paint.shader =
                LinearGradient(0f, 0f, 0f, size.height.toFloat(), -0x7e3bf, -0xcb23, Shader.TileMode.CLAMP)
            // Maps the fraction to 0–255, capped at 255: 0.4 gives 102 and 0.5 gives 128.
            paint.alpha = min(255, (255 * alphaFraction).roundToInt())
            paint.strokeWidth = dpToPx(1f)
            paint.style = Paint.Style.STROKE
            // At inset 5.5dp the ring lies inside the 4dp-inset filled oval. At inset 0 it sits on
            // the view edge.
            bounds.set(
                inset,
                inset,
                size.width - inset,
                size.height - inset
            )
        }
    }
}
