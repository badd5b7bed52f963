/*
 * Loads banner express ads through the ad SDK, either directly for a caller or as a preload whose
 * results go to a shared helper. A direct request first looks for a ready ad for the unit in the
 * helper's cache. If none is ready but a preload for that unit is in flight, it queues the
 * caller's callback with the helper. Only when neither applies does it start its own SDK load.
 * Preloads mark the unit as loading before the request, clear that mark when a result arrives, and
 * hand the ad or error to the helper's notify methods. The first load for a container also
 * attaches a lifecycle observer that cleans up the helper's state when the container is destroyed.
 */
package com.miravia.support.gromore.banner

import android.text.TextUtils
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import ads.banner.BannerAd
import ads.banner.BannerAdCallback
import ads.banner.SizedAdConfig
import app.util.ScreenUtils
import ads.PreLoadHelper
import ads.AdLoader
import ui.container.CoreContainer
import app.common.DebugLog

/**
 * Loads banner express ads, serving them from the preload cache when one is ready.
 */
class BannerLoader(private val preLoadHelper: PreLoadHelper<BannerAd>) : AdLoader<SizedAdConfig> {

    private val logTag = "BannerLoader"

    /**
     * Reports whether the helper's pollAd result for the unit is ready; a null result counts as
     * not ready.
     */
    fun hasReadyCache(config: SizedAdConfig): Boolean {
        val result = preLoadHelper.pollAd(config.adUnitId)?.isReady2() ?: false
        return result
    }

    fun loadAd(coreContainer: CoreContainer, config: SizedAdConfig, callback: BannerLoadCallback) {
        // A released container ends the request without invoking the callback, so the caller gets
        // neither a load nor an error.
        if(coreContainer.isReleased()) return
        DebugLog.info(logTag, "BannerLoader [loadAd] start loadAd")
        val adUnitId = config.adUnitId
        if (TextUtils.isEmpty(adUnitId)) {
            // The empty-id error (code 666) is delivered only if the helper has already marked
            // this container; otherwise the request is dropped silently.
            if(preLoadHelper.hasContainer(coreContainer)) {
                callback.onAdError(666, "adUnitId is empty")
            }

            return
        }

        val memoryCache = preLoadHelper.pollAd(adUnitId)
        if (memoryCache?.isReady2() == true) {
            // If the container was released after the cache check, nothing is taken or delivered.
            if (!coreContainer.isReleased()) {
                DebugLog.info(
                    logTag,
                    "RewardVideoAdLoader [loadAd] from memory cache , adUnitId is $adUnitId",
                )
                // A null from takeAd ends the request with no callback.
                val result = preLoadHelper.takeAd(adUnitId) ?: return
                callback.onAdLoaded(result)
            }
            return
        }

        val loading = preLoadHelper.containsAdUnit(adUnitId)
        if (loading) {
            DebugLog.info(
                logTag,
                "BannerLoader [loadAd] preload is loading, wait preload callback , adUnitId is $adUnitId",
            )
            // The queued callback is answered later through the helper when the preload's own
            // callback calls notifyOnAdCached or notifyOnAdError.
            preLoadHelper.addCallback(adUnitId, callback)
        } else {
            loadAdInner(false, config, coreContainer, callback)
        }
    }

    fun loadAdInner(
        preLoad: Boolean,
        config: SizedAdConfig,
        coreContainer: CoreContainer,
        callback: BannerLoadCallback,
    ) {
        DebugLog.info(
            logTag,
            "BannerLoader [loadAdInner] adUnitId is ${config.adUnitId}, preLoad is $preLoad",
        )
        val ttan: TTAdNative = TTAdSdk.getAdManager().createAdNative(coreContainer.hostActivity)
        val adSlot =
            AdSlot.Builder()
                .setCodeId(config.adUnitId)
                .setImageAcceptedSize(
                    config.width ?: ScreenUtils.getScreenWidth(coreContainer.hostActivity!!),
                    config.height ?: 0,
                )
                .build()
        ttan.loadBannerExpressAd(
            adSlot,
            object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String?) {
                    // A direct load's errors are dropped once the container is no longer alive; a
                    // preload's error, like the load results below, is always delivered, so it
                    // clears the unit's loading mark and reaches the unit's waiters.
                    if (preLoad || isAvailable(coreContainer)) {
                        DebugLog.info(
                            logTag,
                            "BannerLoader [loadAdInner] adUnitId is ${config.adUnitId} , onError code is $code , message is $message",
                        )
                        callback.onAdError(code, message)
                    }
                }

                override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                    // Unlike onError, an empty or null list is reported as error 666 whether or
                    // not the container is still available.
                    if (ads.isNullOrEmpty()) {
                        DebugLog.info(logTag, "BannerLoader [loadAdInner] onBannerAdLoad failure, ad is null")
                        callback.onAdError(666, "onBannerAdLoad failure, ad is null")
                    } else {
                        DebugLog.info(
                            logTag,
                            "BannerLoader [loadAd] onBannerAdLoad success , adUnitId = ${config.adUnitId} , ads size = ${ads.size}",
                        )
                        // A preload passes every returned ad to its callback; with three ads, the
                        // preload callback clears the unit and notifies the helper three times. A
                        // direct load uses only the first ad.
                        if (preLoad) {
                            ads.forEach { callback.onAdLoaded(BannerAd(config.adUnitId, it)) }
                        } else {
                            callback.onAdLoaded(BannerAd(config.adUnitId, ads.first()))
                        }
                    }
                }
            },
        )
        // The container mark ensures only one observer is registered per container. Because config
        // is captured, onDestroy removes the ad unit of the load that registered the observer.
        if (!preLoadHelper.hasContainer(coreContainer)) {
            preLoadHelper.markContainer(coreContainer)
            DebugLog.info(logTag, "BannerLoader [loadAdInner] getLifecycle addObserver , adUnitId is ${config.adUnitId}")
            coreContainer.lifecycleOwner.lifecycle.addObserver(
                object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        DebugLog.info(logTag, "BannerLoader [loadAdInner] getLifecycle onDestroy , adUnitId is ${config.adUnitId}")
                        preLoadHelper.unmarkContainer(coreContainer)
                        preLoadHelper.removeAdUnit(config.adUnitId)
                        preLoadHelper.removeCallbacksFor(coreContainer)
                    }
                },
            )
        }
    }

    /**
     * Acts as the preload entry point. It returns silently on a null or released container, an
     * empty id, a ready cached ad or an in-flight preload, so at most one preload runs per unit.
     */
    override fun load(coreContainer: CoreContainer?, config: SizedAdConfig) {
        if (coreContainer == null || coreContainer.isReleased()) return
        val adUnitId = config.adUnitId
        if (TextUtils.isEmpty(adUnitId)) {
            DebugLog.info(
                logTag,
                "BannerLoader [preLoadAd] adUnitId is empty",
            )
            return
        }

        val prepareAds = preLoadHelper.pollAd(adUnitId)
        if (prepareAds?.isReady2() == true) {
            DebugLog.info(
                logTag,
                "BannerLoader [preLoadAd] memoryCache isReady, adUnitId is $adUnitId",
            )
            return
        }

        if (preLoadHelper.containsAdUnit(adUnitId)) {
            DebugLog.info(
                logTag,
                "BannerLoader [preLoadAd] in preLoading, adUnitId is $adUnitId",
            )
            return
        }

        val preLoadCallback =
            object : BannerLoadCallback {
                override fun onAdLoaded(ad: BannerAd) {
                    // The loading mark is cleared before notifying, so code reacting to the
                    // notification no longer sees the unit as loading.
                    preLoadHelper.removeAdUnit(adUnitId)
                    preLoadHelper.notifyOnAdCached(adUnitId, ad)
                }

                override fun onAdError(code: Int, error: String?) {
                    preLoadHelper.removeAdUnit(adUnitId)
                    preLoadHelper.notifyOnAdError(adUnitId, code, error ?: "unknown error")
                }
            }

        // The unit is marked before the SDK request starts, so loadAd calls made while it is
        // pending queue their callbacks instead of starting a second load.
        preLoadHelper.addAdUnit(adUnitId)
        loadAdInner(true, config, coreContainer, preLoadCallback)
    }

    fun showAd(
        coreContainer: CoreContainer,
        ad: BannerAd,
        container: ViewGroup,
        callback: BannerAdCallback,
        trackEvent: ((BannerAd) -> Boolean)?,
    ) {
        // Showing is handed entirely to the ad; trackEvent may be null.
        ad.show(
            coreContainer,
            callback,
            container,
            trackEvent
        )
    }
}
