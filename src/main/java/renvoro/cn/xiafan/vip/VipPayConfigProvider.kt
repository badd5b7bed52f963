package renvoro.cn.xiafan.vip

import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.entity.VipPagePayConfig

object VipPayConfigProvider : () -> VipPagePayConfig {
    override fun invoke(): VipPagePayConfig {
        val config = DataSource.instance.appConfig
        // Without a loaded config, the defaults of VipPagePayConfig apply.
        return config?.vip_page_pay_config ?: VipPagePayConfig(true)
    }
}
