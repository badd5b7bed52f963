/*
 * Returns AppConfig2.keepUserDiscount, which may be null, on each call.
 */
package renvoro.cn.xiafan.vip

import app.config.AppConfig2

object PrimaryTokenProvider : () -> String? {
    override fun invoke(): String? {
        return AppConfig2.keepUserDiscount
    }
}
