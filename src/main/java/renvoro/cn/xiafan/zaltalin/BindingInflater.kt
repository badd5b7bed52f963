package renvoro.cn.xiafan.zaltalin

import android.content.Context
import android.view.LayoutInflater
import databinding.SkitsPlayerControlsBinding

class BindingInflater(
    private val context: Context,
    private val view: ZaltalinPlayerControlsView
) : () -> SkitsPlayerControlsBinding {
    override fun invoke(): SkitsPlayerControlsBinding {
        // Passing true attaches the inflated layout to the view right away.
        return SkitsPlayerControlsBinding
            .inflate(LayoutInflater.from(context), view, true)
    }
}
