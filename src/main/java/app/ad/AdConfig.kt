/*
 * Gives an ad host one generator per ad type, each turning a strategy type and an ad id into that
 * type's config. The feed and banner generators are constructor arguments and are returned exactly
 * as given. The splash, reward, interstitial and draw generators are new lambdas on every call and
 * always use their config defaults. adListener is carried for the host and is not read here.
 */
package app.ad

import ads.banner.SizedAdConfig
import ads.draw.DrawAdSlot
import ads.interstitial.InterstitialAdConfig
import ads.reward.AdData
import feedad.ExpressAdConfig

/**
 * The ad config generators of one host. A host may size its feed and banner ads through its own
 * generators; every other type, and feed and banner when none is given, is built with the
 * defaults of its config class.
 */
class AdConfig(
    private val generator: AdConfigGenerator<ExpressAdConfig> = AdConfigGenerator { type, adId -> ExpressAdConfig(type, adId) },
    private val adConfigGenerator: AdConfigGenerator<SizedAdConfig> = AdConfigGenerator { type, adId -> SizedAdConfig(type, adId) },
    val adListener: AdListenerWrapper? = null,
) {
    fun splashGenerator(): AdConfigGenerator<mediation.splash.AdConfig> =
        AdConfigGenerator { type, adId -> mediation.splash.AdConfig(type, adId) }

    fun rewardGenerator(): AdConfigGenerator<AdData> = AdConfigGenerator { type, adId -> AdData(type, adId) }

    fun interstitialGenerator(): AdConfigGenerator<InterstitialAdConfig> =
        AdConfigGenerator { type, adId -> InterstitialAdConfig(type, adId) }

    fun drawGenerator(): AdConfigGenerator<DrawAdSlot> = AdConfigGenerator { type, adId -> DrawAdSlot(type, adId) }

    fun feedGenerator(): AdConfigGenerator<ExpressAdConfig> = generator

    fun bannerGenerator(): AdConfigGenerator<SizedAdConfig> = adConfigGenerator
}
