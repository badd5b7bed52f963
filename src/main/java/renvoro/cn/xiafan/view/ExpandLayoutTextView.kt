/*
 * Text view that starts at two lines and switches between that limit and no limit on each click.
 * expanded records which state is current.
 */
package renvoro.cn.xiafan.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 可展开的简介文本：收起时最多显示两行，点击展开或收起
 */
class ExpandLayoutTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var expanded = false

    init {
        maxLines = COLLAPSED_LINES
        setOnClickListener { if (expanded) collapse() else expand() }
    }

    /**
     * An alias of text. Setting it leaves the expanded state and the line limit as they were.
     */
    var content: CharSequence?
        get() = text
        set(value) {
            text = value
        }

    fun collapse() {
        expanded = false
        maxLines = COLLAPSED_LINES
    }

    fun expand() {
        expanded = true
        // Int.MAX_VALUE removes the line limit altogether.
        maxLines = Int.MAX_VALUE
    }

    private companion object {
        const val COLLAPSED_LINES = 2
    }
}
