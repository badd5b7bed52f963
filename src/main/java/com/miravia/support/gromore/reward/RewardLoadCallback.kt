/*
 * Routes the shared callback's cached and error events to onLoadSuccess and onLoadFail; the two
 * progress hooks before that are optional no-ops.
 */
package com.miravia.support.gromore.reward

import ads.AdLoadCallback
import ads.reward.RewardAd

/**
 * Result of one reward video load: onLoadSuccess once the video is cached. A caller queued behind
 * a running preload gets the preload result through onAdCached/onAdError, which hand it to
 * onLoadSuccess/onLoadFail.
 */
interface RewardLoadCallback : AdLoadCallback<RewardAd> {
    fun onLoadSuccess(ad: RewardAd)

    fun onLoadFail(code: Int, message: String?)

    /**
     * The ad is loaded but its video is not cached yet.
     */
    fun onAdLoaded() = Unit

    /**
     * A no-op unless overridden, so implementers that ignore caching need not declare it.
     */
    fun onVideoCached() = Unit

    override fun onAdCached(ad: RewardAd) = onLoadSuccess(ad)

    override fun onAdError(code: Int, message: String?) = onLoadFail(code, message)
}
