/*
 * Produces a DrawAdSlot for a given type and id, sized from the controls view's current
 * measurements.
 */
package renvoro.cn.xiafan.zaltalin

import ads.draw.DrawAdSlot

class AdSizeFactory(
    private val view: ZaltalinPlayerControlsView
) : (String, String) -> DrawAdSlot {
    override fun invoke(type: String, id: String): DrawAdSlot {
        val size = DrawAdSlot(
            type,
            id,
            view.binding.root.measuredWidth,
            view.binding.root.measuredHeight - view.binding.lineTwo.measuredHeight
        )
        return size
    }
}
