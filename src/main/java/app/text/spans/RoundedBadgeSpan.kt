/*
 * Draws a run of text inside a filled and optionally outlined rounded rectangle in place of its
 * normal rendering. getSize measures the run with the span's own text size and typeface, stores
 * the result in measuredWidth and saves the paint's original settings on its first call. draw then
 * uses that width for the badge rectangle, paints the background, then the border, then the text,
 * and finally restores the saved settings. Because draw reads measuredWidth, getSize must run for
 * the same text first.
 */
package app.text.spans

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.style.ReplacementSpan

/**
 * Dibuja el texto sobre un fondo redondeado con borde opcional.
 */
open class RoundedBadgeSpan(
    val cornerRadius: Float = 0f,

    val strokeWidth: Float = 0f,
    val strokeColor: Int = Color.TRANSPARENT,
    val backgroundColor: Int = Color.TRANSPARENT,
    val textSize: Float? = null,
    val textColor: Int? = null,
    val typeface: Typeface? = null,

    val paddingLeft: Float = 0f,
    val paddingRight: Float = 0f,

    val textOffsetX: Float = 0f,
    val textOffsetY: Float = 0f,
    val endOffset: Float = 0f,
    val bottomOffset: Float = 0f,
) : ReplacementSpan() {
    private var measuredWidth = 0

    /**
     * Insetting by half the stroke keeps the border inside the measured area, since the border is
     * drawn centered on the rectangle's edge.
     */
    val halfStrokeWidth: Float by lazy { strokeWidth / 2 }

    // Valores originales del Paint, guardados en la primera medición para restaurarlos tras dibujar
    private var defaultTextSize = 0f
    private var defaultTypeface: Typeface? = Typeface.DEFAULT
    private var defaultSkewX = 0f
    private var defaultColor = Color.BLACK
    private var defaultStrokeWidth = 0f

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        // When no size is given, the saved original size is used so the metrics below match the
        // text that is drawn.
        paint.textSize = textSize ?: defaultTextSize

        val metrics = paint.fontMetrics
        val textTop = y + metrics.top
        val textBottom = y + metrics.bottom

        typeface?.let {
            paint.typeface = it
            if (it.isItalic) paint.textSkewX = -0.25f
        }

        // Example: x=10, strokeWidth=4, paddingLeft=6 and measuredWidth=50 give left 18 and right
        // 64. textOffsetY and bottomOffset move only the top edge, and they move it upward.
        val rect = RectF(
            x + halfStrokeWidth + paddingLeft,
            textTop + halfStrokeWidth - textOffsetY - bottomOffset,
            x - halfStrokeWidth + paddingLeft + measuredWidth,
            textBottom - halfStrokeWidth,
        )

        if (backgroundColor != Color.TRANSPARENT) {
            paint.color = backgroundColor
            paint.style = Paint.Style.FILL
            paint.isAntiAlias = true
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        }

        if (strokeWidth > 0 && strokeColor != Color.TRANSPARENT) {
            paint.color = strokeColor
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.isAntiAlias = true
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        }

        paint.color = textColor ?: defaultColor
        paint.style = Paint.Style.FILL
        paint.strokeWidth = defaultStrokeWidth
        canvas.drawText(
            text,
            start,
            end,
            x + paddingLeft + textOffsetX,
            y - textOffsetY,
            paint
        )

        // The paint is shared with the rest of the line, so the original typeface, skew, color and
        // size are put back here.
        paint.typeface = defaultTypeface
        paint.textSkewX = defaultSkewX
        paint.color = defaultColor
        paint.textSize = defaultTextSize
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fontMetricsInt: Paint.FontMetricsInt?,
    ): Int {
        // A zero size means nothing has been saved yet, so the paint's settings are captured only
        // once.
        if (defaultTextSize == 0f) {
            defaultTextSize = paint.textSize
            defaultColor = paint.color
            defaultStrokeWidth = paint.strokeWidth
            defaultTypeface = paint.typeface
            defaultSkewX = paint.textSkewX
        }

        if (textSize != null) {
            paint.textSize = textSize
        }

        if (typeface != null) {
            paint.typeface = typeface
        }

        // Example: measured text 40.7 plus textOffsetX 2 and endOffset 3 truncates to 45. The
        // paddings are truncated separately and then added to the returned width.
        measuredWidth = (paint.measureText(text, start, end) + textOffsetX + endOffset).toInt()

        return measuredWidth + paddingLeft.toInt() + paddingRight.toInt()
    }
}
