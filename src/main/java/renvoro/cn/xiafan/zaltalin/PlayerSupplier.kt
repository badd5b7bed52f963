/*
 * Supplies the player's current page source on demand, and that source may be null.
 */
package renvoro.cn.xiafan.zaltalin

import db.PageSource

class PlayerSupplier(
    private val player: ZaltalinPlayer
) : () -> PageSource? {
    override fun invoke(): PageSource? {
        return player.currentPageType
    }
}
