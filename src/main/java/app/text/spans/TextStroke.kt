/*
 * Fakes extra text weight by stroking the TextView's paint; setTextMediumBold picks a fixed stroke
 * width.
 */
package app.text.spans

import android.graphics.Paint
import android.widget.TextView

/**
 * Draws the glyphs with an outline of [width] pixels around the fill, which thickens them; 0
 * goes back to plain fill.
 */
fun TextView.setTextStroke(width: Float) {
    paint.strokeWidth = width
    // Any width above zero strokes and fills; zero or below falls back to fill only.
    paint.style = if (width > 0f) Paint.Style.FILL_AND_STROKE else Paint.Style.FILL
    invalidate()
}

/**
 * A weight between regular and bold, drawn with a thin outline so it keeps the font's shapes.
 */
fun TextView.setTextMediumBold(bold: Boolean) {
    // The 0.8 is in raw pixels and is not scaled by screen density.
    setTextStroke(if (bold) 0.8f else 0f)
}
