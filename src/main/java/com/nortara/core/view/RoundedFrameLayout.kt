/*
 * A FrameLayout that gains rounded-corner behaviour through Roundable, holding the two config
 * fields it requires and reading its values from layout attributes at construction.
 */
package com.nortara.core.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.mivavik.fast.view.rounded.Roundable
import shape.RoundedConfig

open class RoundedFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), Roundable {
    override var _temporarilyConfig: RoundedConfig? = null
    override var _config: RoundedConfig = RoundedConfig()

    init {
        // 从布局属性读取圆角配置
        applyAttributes(context, attrs)
    }
}
