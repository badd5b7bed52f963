/*
 * Returns the pay dialog's retain-view flag from app config, true when config or section is
 * missing.
 */
package renvoro.cn.xiafan.vip

import renvoro.cn.xiafan.data.DataSource

object PayRetainFlag : () -> Boolean {
    override fun invoke(): Boolean {
        val config = DataSource.instance.appConfig
        return config?.pay_dialog_retain_config?.show_retain_view ?: true
    }
}
