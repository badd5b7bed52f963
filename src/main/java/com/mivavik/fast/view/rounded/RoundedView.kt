/*
 * A plain View that draws itself through the Roundable hooks, with no content of its own beyond
 * what View.draw produces. Attributes from XML, when present, are applied to _config once in init.
 * Each draw runs beforeDraw, then View.draw, then afterDraw. The overrides below pass every call
 * to the Roundable default so that all rounded widgets share one implementation.
 */
package com.mivavik.fast.view.rounded

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import shape.RoundedConfig

open class RoundedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Roundable {
    /**
     * A per-instance config, so changing one view's radii leaves others alone; _temporarilyConfig
     * begins as null.
     */
    override var _config = RoundedConfig()
    override var _temporarilyConfig: RoundedConfig? = null

    /**
     * This runs after the property initializers above, so _config is ready when applyAttributes
     * fills it. Without attrs, the view keeps RoundedConfig defaults.
     */
    init {
        attrs?.let { applyAttributes(context, it) }
    }

    /**
     * The background is drawn by super.draw here, so it falls between beforeDraw and afterDraw;
     * afterDraw runs last and can draw over it.
     */
    override fun draw(canvas: Canvas) {
        this.beforeDraw(canvas)
        super.draw(canvas)
        this.afterDraw(canvas)
    }

    /**
     * A null corner is passed through unchanged, and the Roundable default decides how it is
     * handled.
     */
    override fun setRoundedRadiusCorners(
        topLeft: Float?,
        topRight: Float?,
        bottomLeft: Float?,
        bottomRight: Float?
    ) {
        super<Roundable>.setRoundedRadiusCorners(topLeft, topRight, bottomLeft, bottomRight)
    }

    override fun setRoundedRadius(radius: Float) {
        super<Roundable>.setRoundedRadius(radius)
    }

    /**
     * This overload accepts a nullable RoundedRadius, separate from the single-float form above,
     * which takes one value.
     */
    override fun setRoundedRadius(radius: RoundedRadius?) {
        super<Roundable>.setRoundedRadius(radius)
    }

    override fun clipCanvas(canvas: Canvas, offset: Float): Boolean {
        return super<Roundable>.clipCanvas(canvas, offset)
    }

    override fun drawRoundedBackground(canvas: Canvas, config: RoundedConfig, offset: Float) {
        super<Roundable>.drawRoundedBackground(canvas, config, offset)
    }

    override fun drawRoundedBorder(canvas: Canvas, config: RoundedConfig, offset: Float) {
        super<Roundable>.drawRoundedBorder(canvas, config, offset)
    }

    override fun applyAttributes(context: Context, attrs: AttributeSet?) {
        super<Roundable>.applyAttributes(context, attrs)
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
}
