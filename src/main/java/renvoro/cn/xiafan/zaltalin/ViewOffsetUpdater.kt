/*
 * Forwards any offset change to exitDrawAd for the target view, and the offset value itself is not
 * used.
 */
package renvoro.cn.xiafan.zaltalin

import android.view.View

class ViewOffsetUpdater(
    private val view: ZaltalinPlayerControlsView,
    private val target: View
) : (Float) -> Unit {
    override fun invoke(offset: Float) {
        onOffsetChanged(offset)
    }

    private fun onOffsetChanged(offset: Float) {
        view.exitDrawAd(target)
    }
}
