/*
 * Describes rounded-corner drawing: per-corner radii, optional fill and stroke colors, and stroke
 * width. Both paint builders return one shared Paint, restyled on each call, so callers should use
 * one paint's result before requesting the other.
 */
package shape

import android.graphics.Color
import android.graphics.Paint
import com.mivavik.fast.view.rounded.RoundedRadius

open class RoundedConfig(
        var radius: RoundedRadius = RoundedRadius(),
        var fillColor: Int? = null,
        var strokeColor: Int? = null,
        var strokeWidth: Float? = null
) {

    val paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

    /**
     * If fillColor is null, the color left by the previous call stays.
     */
    fun createFillPaint(): Paint {
        return paint.apply {
            this.style = Paint.Style.FILL
            fillColor?.let {
                this.color = it
            }
        }
    }

    fun createStrokePaint(): Paint {
        return paint.apply {
            this.style = Paint.Style.STROKE
            // Color and width are applied only when strokeColor is set; otherwise the previous
            // color and width remain.
            strokeColor?.let { color ->
                this.color = color
                this@RoundedConfig.strokeWidth?.let {
                    this.strokeWidth = it
                }
            }
        }
    }

    /**
     * Returns eight values as x,y pairs in clockwise order from top-left. For example, topLeft 8
     * with expanded 2 yields 10,10 as the first pair.
     */
    fun getRadii(expanded: Float = 0f): FloatArray {
        val tl = radius.topLeft + expanded
        val tr = radius.topRight + expanded
        val bl = radius.bottomLeft + expanded
        val br = radius.bottomRight + expanded

        return floatArrayOf(
                tl, tl,
                tr, tr,
                br, br,
                bl, bl
        )
    }

    fun hasFill(): Boolean {
        return fillColor != null && fillColor != Color.TRANSPARENT
    }

    /**
     * A stroke needs a visible color and a width greater than zero, so a zero width counts as no
     * stroke.
     */
    fun hasStroke(): Boolean {
        return strokeColor != null &&
                strokeColor != Color.TRANSPARENT &&
                strokeWidth != null &&
                strokeWidth!! > 0f
    }

    fun hasRadius(): Boolean {
        return radius.topLeft != 0f || radius.topRight != 0f ||
                radius.bottomLeft != 0f || radius.bottomRight != 0f
    }
}
