package ads.interstitial

import ads.BaseAdConfig

/**
 * Full screen video request. Orientation 1 is portrait.
 */
class InterstitialAdConfig(
    type: String,
    adUnitId: String,
    val isMuted: Boolean = false,
    val orientation: Int = 1,
    val volume: Float = 1f
) : BaseAdConfig(type, adUnitId)
