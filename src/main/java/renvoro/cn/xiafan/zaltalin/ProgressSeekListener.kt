/*
 * Handles a chosen index by recording a SpecificIndex click, then selecting that index on the
 * player if one is set.
 */
package renvoro.cn.xiafan.zaltalin

import db.ClickType

class ProgressSeekListener(
    private val view: ZaltalinPlayerControlsView
) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        seekTo(progress)
    }

    fun seekTo(index: Int) {
        view.addToReport(ClickType.SpecificIndex)
        view.zaltalinPlayer?.selectDrama(index)
    }
}
