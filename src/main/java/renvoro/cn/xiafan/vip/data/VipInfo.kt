/*
 * Wraps one string; text() returns it unchanged.
 */
package renvoro.cn.xiafan.vip.data

/**
 * One line of the VIP page flipper.
 */
class VipInfo(private val content: String) {
    fun text(): String = content
}
