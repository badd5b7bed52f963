/*
 * Splits text on line breaks, drops blank lines and trims each kept line into a VipInfo.
 */
package renvoro.cn.xiafan.vip.data

object FlipperTextUtil {

    /**
     * One flipper line per non-blank line of [text].
     */
    fun createItems(text: String): List<VipInfo> =
        text.lines().filter { it.isNotBlank() }.map { VipInfo(it.trim()) }
}
