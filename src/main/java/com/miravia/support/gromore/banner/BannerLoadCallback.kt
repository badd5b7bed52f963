/*
 * A cached banner reaches the same onAdLoaded an implementer writes for a fresh load, so both
 * paths share one handler.
 */
package com.miravia.support.gromore.banner

import ads.AdLoadCallback
import ads.banner.BannerAd

/**
 * Result of one banner load. A caller queued behind a running preload gets the preloaded ad
 * through onAdCached, which hands it to onAdLoaded.
 */
interface BannerLoadCallback : AdLoadCallback<BannerAd> {
    fun onAdLoaded(ad: BannerAd)

    override fun onAdCached(ad: BannerAd) = onAdLoaded(ad)
}
