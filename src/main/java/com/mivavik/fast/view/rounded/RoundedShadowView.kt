package com.mivavik.fast.view.rounded

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import shape.RoundedConfig

/**
 * Container drawn with the rounded fill and border of its config, its children clipped to the
 * rounded shape.
 */
open class RoundedShadowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Roundable {
    override var _config = RoundedConfig()
    override var _temporarilyConfig: RoundedConfig? = null

    init {
        attrs?.let { applyAttributes(context, it) }
        // The fill comes from the rounded config, so draw must run even without a background.
        setWillNotDraw(false)
    }

    override fun draw(canvas: Canvas) {
        beforeDraw(canvas)
        super.draw(canvas)
        afterDraw(canvas)
    }
}
