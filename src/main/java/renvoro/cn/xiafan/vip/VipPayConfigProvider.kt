package renvoro.cn.xiafan.vip

import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.entity.VipPagePayConfig

object VipPayConfigProvider : () -> VipPagePayConfig {
    override fun invoke(): VipPagePayConfig {
        val config = DataSource.instance.appConfig
        // Without a loaded config, all three pay options default to enabled.
        return config?.vip_page_pay_config ?: VipPagePayConfig(
            true,
            enable_balance_pay = true,
            enable_onclick_wechat_pay = true
        )
    }
}
