/*
 * Gives an ImageView the Roundable rounding behaviour. When an AttributeSet is supplied,
 * construction feeds it to applyAttributes, which fills _config. Drawing wraps ImageView's own
 * draw between the interface's beforeDraw and afterDraw hooks. All remaining overrides hand
 * straight back to Roundable's default implementations, so this class only holds the state and
 * routes drawing through those hooks.
 */
package com.mivavik.fast.view.rounded

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import shape.RoundedConfig

open class RoundedImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr), Roundable {
    /**
     * A fresh config per view; _temporarilyConfig starts out null.
     */
    override var _config = RoundedConfig()
    override var _temporarilyConfig: RoundedConfig? = null

    /**
     * The init block runs after the two property initializers above it, because Kotlin runs
     * initializers in declaration order, so moving it higher would let applyAttributes see _config
     * before it is set. Views created in code with only a Context skip attribute parsing entirely.
     */
    init {
        attrs?.let { applyAttributes(context, it) }
    }

    /**
     * The image and the view background are drawn between the two hooks, so whatever the hooks
     * apply to the canvas frames both.
     */
    override fun draw(canvas: Canvas) {
        this.beforeDraw(canvas)
        super.draw(canvas)
        this.afterDraw(canvas)
    }

    /**
     * The explicit super<Roundable> target selects the interface's body.
     */
    override fun clipCanvas(canvas: Canvas, offset: Float): Boolean {
        return super<Roundable>.clipCanvas(canvas, offset)
    }

    override fun drawRoundedBackground(canvas: Canvas, config: RoundedConfig, offset: Float) {
        super<Roundable>.drawRoundedBackground(canvas, config, offset)
    }

    override fun drawRoundedBorder(canvas: Canvas, config: RoundedConfig, offset: Float) {
        super<Roundable>.drawRoundedBorder(canvas, config, offset)
    }

    override fun setRoundedBackgroundColor(color: Int) {
        super<Roundable>.setRoundedBackgroundColor(color)
    }

    override fun getEnableRoundedRadius(): Boolean {
        return super<Roundable>.getEnableRoundedRadius()
    }

    override fun getRoundedRadiusBottomLeft(): Float {
        return super<Roundable>.getRoundedRadiusBottomLeft()
    }

    override fun getRoundedRadiusBottomRight(): Float {
        return super<Roundable>.getRoundedRadiusBottomRight()
    }

    override fun getRoundedRadiusTopLeft(): Float {
        return super<Roundable>.getRoundedRadiusTopLeft()
    }

    override fun getRoundedRadiusTopRight(): Float {
        return super<Roundable>.getRoundedRadiusTopRight()
    }

    override fun getRoundedView(): View {
        return super<Roundable>.getRoundedView()
    }

    override fun drawRoundedClip(canvas: Canvas, offset: Float) {
        super<Roundable>.drawRoundedClip(canvas, offset)
    }

    override fun getDefaultDrawOffset(): Float {
        return super<Roundable>.getDefaultDrawOffset()
    }

    override fun setRoundedRadius(radius: Float) {
        super<Roundable>.setRoundedRadius(radius)
    }

    override fun setRoundedRadius(radius: RoundedRadius?) {
        super<Roundable>.setRoundedRadius(radius)
    }

    override fun setRoundedRadiusCorners(
        topLeft: Float?,
        topRight: Float?,
        bottomLeft: Float?,
        bottomRight: Float?
    ) {
        super<Roundable>.setRoundedRadiusCorners(topLeft, topRight, bottomLeft, bottomRight)
    }

    override fun applyAttributes(context: Context, attrs: AttributeSet?) {
        super<Roundable>.applyAttributes(context, attrs)
    }
}
