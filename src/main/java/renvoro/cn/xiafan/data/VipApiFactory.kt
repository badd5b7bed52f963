/*
 * Factory that builds the VipAPI service. The base URL is the VIP_API_URL metadata value when
 * present, otherwise a debug or release URL chosen by AppConfig2.isDebugMode.
 */
package renvoro.cn.xiafan.data

import app.config.AppConfig2
import net.ellazo.createService

internal object VipApiFactory : () -> VipAPI {

    override fun invoke(): VipAPI {
        return createService(
            AppConfig2.readMetaDataWithDefault("VIP_API_URL") ?:
            if (AppConfig2.isDebugMode) {
                "https://service-test.example/"
            } else {
                "https://service.example/"
            },
            VipAPI::class.java, true
        )
    }
}
