/*
 * Makes a ConstraintLayout take part in the Roundable rounding scheme. At construction, XML
 * attributes are read through applyAttributes into the per-instance _config. Each draw pass wraps
 * the normal ConstraintLayout drawing between Roundable's beforeDraw and afterDraw hooks. Every
 * other member forwards to Roundable's default body via super<Roundable>, so the rounding logic
 * lives in the interface and this class supplies only the state and the draw hook.
 */
package com.mivavik.fast.view.rounded

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import shape.RoundedConfig

open class RoundedConstraintLayout : ConstraintLayout, Roundable {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        applyAttributes(context, attrs)
    }

    /**
     * Each instance gets its own RoundedConfig, so sibling layouts never share radius or colour
     * state.
     */
    override var _config = RoundedConfig()
    override var _temporarilyConfig: RoundedConfig? = null

    /**
     * The order is what matters: beforeDraw sees the canvas before any background or child is
     * drawn, and afterDraw sees it after all of them. Swapping the calls changes what ends up on
     * top.
     */
    override fun draw(canvas: Canvas) {
        this.beforeDraw(canvas)
        super.draw(canvas)
        this.afterDraw(canvas)
    }


    /**
     * Because each widget forwards separately, replacing one of these bodies changes behaviour for
     * this layout alone.
     */
    override fun clipCanvas(canvas: Canvas, offset: Float): Boolean {
        return super<Roundable>.clipCanvas(canvas, offset)
    }

    override fun drawRoundedBackground(canvas: Canvas, config: RoundedConfig, offset: Float) {
        return super<Roundable>.drawRoundedBackground(canvas, config, offset)
    }

    override fun drawRoundedBorder(canvas: Canvas, config: RoundedConfig, offset: Float) {
        return super<Roundable>.drawRoundedBorder(canvas, config, offset)
    }

    override fun drawRoundedClip(canvas: Canvas, offset: Float) {
        return super<Roundable>.drawRoundedClip(canvas, offset)
    }

    override fun setRoundedBackgroundColor(color: Int) {
        return super<Roundable>.setRoundedBackgroundColor(color)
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
