/*
 * Extends no shared load callback, unlike the banner, draw, feed and reward callbacks, so nothing
 * maps a preload result onto it.
 */
package com.miravia.support.gromore.interstitial

import ads.interstitial.InterstitialAd

/**
 * Result of one full screen video load: onLoadSuccess once the video is cached.
 */
interface InterstitialCallback {
    fun onLoadSuccess(ad: InterstitialAd)

    fun onLoadFail(code: Int, message: String?)

    /**
     * The ad is loaded but its video is not cached yet.
     */
    fun onAdLoaded() = Unit
}
