/*
 * Keeps one shared instance of the ad manager and of each ad loader for the whole app, each built
 * lazily on first access. All loaders except splash are given a PreLoadHelper when created.
 */
package app.ads

import com.miravia.support.gromore.banner.BannerLoader
import com.miravia.support.gromore.draw.DrawLoader
import com.miravia.support.gromore.feed.FeedLoader
import com.miravia.support.gromore.interstitial.InterstitialLoader
import com.miravia.support.gromore.reward.RewardVideoAdLoader
import com.miravia.support.gromore.splash.SplashAdLoader

import ads.PreLoadHelper


object AdServiceRegistry {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still create only one
     * AdManager.
     */
    val adManager by lazy { AdManager() }
    val splashAdLoader by lazy { SplashAdLoader() }
    val rewardVideoAdLoader by lazy {
        // Each loader gets its own PreLoadHelper, whose tag string differs per ad type.
        RewardVideoAdLoader(
            PreLoadHelper("RewardVideoAd")
        )
    }
    val interstitialLoader by lazy {
        InterstitialLoader(PreLoadHelper("InterstitialAd"))
    }
    val feedLoader by lazy {
        FeedLoader(PreLoadHelper("FeedLoader"))
    }
    val bannerLoader by lazy {
        BannerLoader(PreLoadHelper("BannerLoader"))
    }
    val drawLoader by lazy {
        DrawLoader(PreLoadHelper("DrawLoader"))
    }
    /**
     * Reading this property first also forces adManager to be built.
     */
    val adService: AdConfigFactory by lazy {
        // Obtained from the AdManager instance held above
        adManager.getConfigFactory()
    }
}
