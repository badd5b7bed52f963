/*
 * Returns the coupon retain-view flag from app config, true when config or section is missing.
 */
package renvoro.cn.xiafan.vip

import renvoro.cn.xiafan.data.DataSource

object CouponRetainFlag : () -> Boolean {
    override fun invoke(): Boolean {
        val config = DataSource.instance.appConfig
        return config?.retain_dialog_coupon_config?.show_retain_view ?: true
    }
}
