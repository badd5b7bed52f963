/*
 * Gives a View rounded-corner drawing by turning a RoundedConfig into a Path. beforeDraw saves the
 * canvas, fills the shape and clips to it; afterDraw restores and then strokes the border, so the
 * border sits above the content and the clip does not cut it. Drawing reads drawConfig, while
 * every setter writes _config, so a temporary config hides setter changes until cleared. The two
 * calls must bracket the view's own drawing in that order to keep save and restore balanced.
 */
package com.mivavik.fast.view.rounded

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import renvoro.cn.xiafan.R
import shape.RoundedConfig

/**
 * Rounded corners, fill and border for a view. The view calls beforeDraw before and afterDraw
 * after its own drawing; the content is clipped to the rounded shape in between. A temporary
 * config, when set, is drawn instead of the regular one.
 */
interface Roundable {
    var _config: RoundedConfig
    var _temporarilyConfig: RoundedConfig?

    private val drawConfig: RoundedConfig
        get() = _temporarilyConfig ?: _config

    /**
     * The default cast throws ClassCastException unless the implementer is a View or overrides
     * this.
     */
    fun getRoundedView(): View = this as View

    fun getDefaultDrawOffset(): Float = 0f

    fun getEnableRoundedRadius(): Boolean = drawConfig.hasRadius()

    fun getRoundedRadiusTopLeft(): Float = drawConfig.radius.topLeft

    fun getRoundedRadiusTopRight(): Float = drawConfig.radius.topRight

    fun getRoundedRadiusBottomLeft(): Float = drawConfig.radius.bottomLeft

    fun getRoundedRadiusBottomRight(): Float = drawConfig.radius.bottomRight

    fun setRoundedRadius(radius: Float) {
        setRoundedRadius(RoundedRadius(radius, radius, radius, radius))
    }

    /**
     * Changes _config only, so while a temporary config is set the view keeps drawing that
     * config's radius.
     */
    fun setRoundedRadius(radius: RoundedRadius?) {
        _config.radius = radius ?: RoundedRadius()
        getRoundedView().invalidate()
    }

    /**
     * A null corner keeps its current radius.
     */
    fun setRoundedRadiusCorners(topLeft: Float?, topRight: Float?, bottomLeft: Float?, bottomRight: Float?) {
        // Builds on the regular radius, not the temporary one: corners 8, 8, 8, 8 with (null,
        // null, 0f, 0f) give 8, 8, 0, 0.
        val radius = _config.radius
        setRoundedRadius(
            RoundedRadius(
                topLeft ?: radius.topLeft,
                topRight ?: radius.topRight,
                bottomLeft ?: radius.bottomLeft,
                bottomRight ?: radius.bottomRight
            )
        )
    }

    fun setRoundedBackgroundColor(color: Int) {
        _config.fillColor = color
        getRoundedView().invalidate()
    }

    /**
     * Reads the Roundable attributes of the layout into the regular config.
     */
    fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.Roundable)
        try {
            // Only attributes present in the layout overwrite the config; absent ones keep
            // whatever RoundedConfig starts with.
            if (array.hasValue(R.styleable.Roundable_rounded_radius)) {
                val radius = array.getDimension(R.styleable.Roundable_rounded_radius, 0f)
                _config.radius = RoundedRadius(radius, radius, radius, radius)
            }
            if (array.hasValue(R.styleable.Roundable_rounded_background_color)) {
                _config.fillColor = array.getColor(R.styleable.Roundable_rounded_background_color, 0)
            }
            if (array.hasValue(R.styleable.Roundable_rounded_border_color)) {
                _config.strokeColor = array.getColor(R.styleable.Roundable_rounded_border_color, 0)
            }
            if (array.hasValue(R.styleable.Roundable_rounded_border_width)) {
                _config.strokeWidth = array.getDimension(R.styleable.Roundable_rounded_border_width, 0f)
            }
        } finally {
            array.recycle()
        }
    }

    fun beforeDraw(canvas: Canvas) {
        val config = drawConfig
        val offset = getDefaultDrawOffset()
        canvas.save()
        if (config.hasFill()) {
            // Drawn before the clip and before the view's own drawing, so the fill lies beneath
            // its background and children.
            drawRoundedBackground(canvas, config, offset)
        }
        clipCanvas(canvas, offset)
    }

    fun afterDraw(canvas: Canvas) {
        canvas.restore()
        val config = drawConfig
        if (config.hasStroke()) {
            drawRoundedBorder(canvas, config, getDefaultDrawOffset())
        }
    }

    /**
     * Clips to the rounded shape; false when there is no radius to clip to.
     */
    fun clipCanvas(canvas: Canvas, offset: Float): Boolean {
        // With no radius nothing is clipped, yet beforeDraw's save still pairs with afterDraw's
        // restore.
        if (!drawConfig.hasRadius()) {
            return false
        }
        drawRoundedClip(canvas, offset)
        return true
    }

    fun drawRoundedClip(canvas: Canvas, offset: Float) {
        canvas.clipPath(roundedPath(drawConfig, offset))
    }

    fun drawRoundedBackground(canvas: Canvas, config: RoundedConfig, offset: Float) {
        canvas.drawPath(roundedPath(config, offset), config.createFillPaint())
    }

    /**
     * The border is drawn inside the bounds: its path is inset by half the stroke width.
     */
    fun drawRoundedBorder(canvas: Canvas, config: RoundedConfig, offset: Float) {
        // A null width means no inset. Width 4 on a 100 by 50 view at offset 0 gives a rect from
        // 2, 2 to 98, 48, so the stroke covers 0 to 4 and stays inside the view.
        val half = (config.strokeWidth ?: 0f) / 2f
        canvas.drawPath(roundedPath(config, offset + half), config.createStrokePaint())
    }

    private fun roundedPath(config: RoundedConfig, inset: Float): Path {
        val view = getRoundedView()
        val rect = RectF(inset, inset, view.width - inset, view.height - inset)
        return Path().apply { addRoundRect(rect, config.getRadii(), Path.Direction.CW) }
    }
}
