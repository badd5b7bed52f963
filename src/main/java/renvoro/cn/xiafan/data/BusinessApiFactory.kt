/*
 * Builds the BusinessAPI service, taking the base URL from BUSINESS_API_URL metadata and otherwise
 * choosing a test or production host by debug mode.
 */
package renvoro.cn.xiafan.data

import app.config.AppConfig2
import net.ellazo.createService

object BusinessApiFactory : () -> BusinessAPI {
    override fun invoke(): BusinessAPI {
        return createService(
            AppConfig2.readMetaDataWithDefault("BUSINESS_API_URL") ?:
            if (AppConfig2.isDebugMode) "https://api-test.example/"
            // 正式环境
            else "https://api.example/",
            BusinessAPI::class.java,
            true
        )
    }
}
