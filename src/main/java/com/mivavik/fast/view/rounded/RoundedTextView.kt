/*
 * Adds Roundable rounding to a TextView. An optional AttributeSet is parsed once at construction
 * into _config. Each draw call passes through the interface's beforeDraw, then the normal TextView
 * draw, then afterDraw. The rest of the members delegate to Roundable defaults through
 * super<Roundable>, which keeps the shared drawing and radius logic in one place for every rounded
 * widget.
 */
package com.mivavik.fast.view.rounded

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import shape.RoundedConfig

open class RoundedTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr), Roundable {
    /**
     * Each view has its own RoundedConfig; the temporary one is null until something assigns it.
     */
    override var _config = RoundedConfig()
    override var _temporarilyConfig: RoundedConfig? = null

    /**
     * Declared after the config properties, so those are initialized first when applyAttributes
     * runs. A null attrs, as with the one-argument constructor, leaves the defaults from
     * RoundedConfig() untouched.
     */
    init {
        attrs?.let { applyAttributes(context, it) }
    }

    /**
     * Text, compound drawables and background all draw inside super.draw, between the two hooks,
     * so they are all subject to whatever the hooks apply.
     */
    override fun draw(canvas: Canvas) {
        this.beforeDraw(canvas)
        super.draw(canvas)
        this.afterDraw(canvas)
    }

    /**
     * These overrides only choose Roundable's implementation, so the TextView versions of
     * same-named members are not used.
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
