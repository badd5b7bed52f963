package renvoro.cn.xiafan.zaltalin

import android.content.Context
import android.view.LayoutInflater
import app.databinding.ZaltalinPlayerControlsBinding2

class BindingInflater(
    private val context: Context,
    private val view: ZaltalinPlayerControlsView
) : () -> ZaltalinPlayerControlsBinding2 {
    override fun invoke(): ZaltalinPlayerControlsBinding2 {
        // Passing true attaches the inflated layout to the view right away.
        return ZaltalinPlayerControlsBinding2
            .inflate(LayoutInflater.from(context), view, true)
    }
}
