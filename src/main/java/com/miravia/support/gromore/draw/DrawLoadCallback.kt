/*
 * Maps the shared callback's cached and error events onto onSuccess and onError, so an implementer
 * handles each outcome once, whether fresh or preloaded.
 */
package com.miravia.support.gromore.draw

import ads.AdLoadCallback
import ads.draw.DrawAd

/**
 * Result of one draw ad load. A caller queued behind a running preload gets the preload result
 * through onAdCached/onAdError, which hand it to onSuccess/onError.
 */
interface DrawLoadCallback : AdLoadCallback<DrawAd> {
    fun onSuccess(ad: DrawAd)

    fun onError(code: Int, message: String?)

    override fun onAdCached(ad: DrawAd) = onSuccess(ad)

    override fun onAdError(code: Int, message: String?) = onError(code, message)
}
