/*
 * Draws the text twice per frame. The first pass is a 2 dp white stroke, the second a fill in the
 * view's own colour, so the glyphs get a white outline.
 */
package renvoro.cn.xiafan.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * 描边文字：先画白色描边，再画正常文字
 */
class TextViewOutline @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val outlineWidth =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)

    /**
     * Set while onDraw swaps the text colour, whose invalidate would otherwise redraw for ever.
     */
    private var drawing = false

    override fun invalidate() {
        if (!drawing) {
            super.invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        drawing = true
        // Saved before the white pass so the fill pass can restore the colour that was set from
        // outside.
        val textColor = currentTextColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = outlineWidth
        setTextColor(Color.WHITE)
        super.onDraw(canvas)
        // The stroke settings stay on the view's paint, so the style must return to FILL before
        // the second pass, or the text would draw hollow.
        paint.style = Paint.Style.FILL
        setTextColor(textColor)
        super.onDraw(canvas)
        drawing = false
    }
}
