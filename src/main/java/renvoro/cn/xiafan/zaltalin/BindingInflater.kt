/*
 * Inflates the controls layout binding with the view as parent and attachToParent set to true, so
 * the inflated root becomes a child of the view at once.
 */
package renvoro.cn.xiafan.zaltalin

import android.content.Context
import android.view.LayoutInflater
import app.databinding.LayoutZaltalinPlayerControlsBinding

class BindingInflater(
    private val context: Context,
    private val view: ZaltalinPlayerControlsView
) : () -> LayoutZaltalinPlayerControlsBinding {
    override fun invoke(): LayoutZaltalinPlayerControlsBinding {
        return LayoutZaltalinPlayerControlsBinding
            .inflate(LayoutInflater.from(context), view, true)
    }
}
