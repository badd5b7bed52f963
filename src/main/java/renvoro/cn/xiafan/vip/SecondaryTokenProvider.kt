/*
 * Returns AppConfig2.newUserDiscount, which may be null, on each call.
 */
package renvoro.cn.xiafan.vip

import app.config.AppConfig2

object SecondaryTokenProvider : () -> String? {
    override fun invoke(): String? {
        return AppConfig2.newUserDiscount
    }
}
