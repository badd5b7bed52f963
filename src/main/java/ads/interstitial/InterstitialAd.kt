/*
 * Pairs a loaded full screen video with its ad unit id and reports readiness through the ad's
 * mediation manager.
 */
package ads.interstitial

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/**
 * One loaded full screen video for its ad unit, as kept in the preload cache.
 */
class InterstitialAd(
    val adUnitId: String,
    val fullScreenVideoAd: TTFullScreenVideoAd
) {
    fun isReady(): Boolean {
        return fullScreenVideoAd.mediationManager.isReady
    }
}
