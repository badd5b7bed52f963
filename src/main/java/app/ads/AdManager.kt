/*
 * Creates one AdConfigFactory per instance and returns that same factory every time.
 */
package app.ads

/**
 * Owner of the ad service values (AdConfigFactory) that the ad configs read.
 */
class AdManager {
    private val configFactory = AdConfigFactory()

    fun getConfigFactory(): AdConfigFactory = configFactory
}
