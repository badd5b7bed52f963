/*
 * Reads three ad request values from AppConfig2 and from the cached app config on every access,
 * and caches nothing itself. Each value falls back to an empty string when its source, or any step
 * of the config chain, is null.
 */
package app.ads

import app.config.AppConfig2
import renvoro.cn.xiafan.data.DataSource

/**
 * Values the ad requests take from the app rather than from a placement: the device id used as
 * the ad user id, the ad SDK app id from the manifest, and the Pangle code id of the splash
 * strategy in the last app config (the fallback source of a mediated splash request).
 */
class AdConfigFactory {
    val androidId: String
        get() = AppConfig2.deviceId ?: ""

    fun getAppId(): String = AppConfig2.ttAdAppId ?: ""

    fun getCodeId(): String =
        DataSource.instance.lastAppConfig?.global_ad_config?.splash_ad?.getCurrentIdConfig()?.id ?: ""
}
