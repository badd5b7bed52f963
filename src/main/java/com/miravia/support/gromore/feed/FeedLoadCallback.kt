/*
 * Maps the shared callback's cached and error events onto onSuccess and onError, so one
 * implementation serves both a fresh load and a preload handed to a waiting caller.
 */
package com.miravia.support.gromore.feed

import ads.AdLoadCallback
import feedad.FeedAdPresenter

/**
 * Result of one feed ad load. A caller queued behind a running preload gets the preload result
 * through onAdCached/onAdError, which hand it to onSuccess/onError.
 */
interface FeedLoadCallback : AdLoadCallback<FeedAdPresenter> {
    fun onSuccess(ad: FeedAdPresenter)

    fun onError(code: Int, message: String?)

    override fun onAdCached(ad: FeedAdPresenter) = onSuccess(ad)

    override fun onAdError(code: Int, message: String?) = onError(code, message)
}
