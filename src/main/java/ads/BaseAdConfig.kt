/*
 * Holds the ad type and unit id, plus a lazily fetched device id.
 */
package ads

import app.ads.AdServiceRegistry

open class BaseAdConfig(val type: String, val adUnitId: String){

    val deviceId: String by lazy {
        AdServiceRegistry.adService.androidId
    }
}
