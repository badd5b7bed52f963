/*
 * Preloads interstitial full-screen video ads through TTAdSdk and reports the results to a
 * PreLoadHelper keyed by ad unit id. load is the entry point. It skips units that already have a
 * ready cached ad or a load in flight. Otherwise it marks the unit as loading and calls
 * loadAdInner with a callback that clears that mark and forwards the ad or the error to the
 * helper. loadAdInner builds the slot, starts the SDK request and turns the SDK's cached event
 * into an InterstitialAd. The helper also records which containers already have a destroy
 * observer, so cleanup is registered once per container.
 */
package com.miravia.support.gromore.interstitial

import ads.AdLoader
import ads.PreLoadHelper
import ui.container.CoreContainer
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import ads.interstitial.InterstitialAd
import ads.interstitial.InterstitialAdConfig
import app.common.DebugLog

class InterstitialLoader(private val preLoadHelper: PreLoadHelper<InterstitialAd>) :
    AdLoader<InterstitialAdConfig> {
    private val logTag = "InterstitialAd"

    /**
     * This is a preload only, so nothing is returned to the caller. A result reaches listeners
     * only through notifyOnAdCached or notifyOnAdError, and a null or released container ends the
     * call silently.
     */
    override fun load(container: CoreContainer?, config: InterstitialAdConfig) {
        if (container == null || container.isReleased()) {
            return
        }
        val adUnitId = config.adUnitId
        if (TextUtils.isEmpty(adUnitId)) {
            DebugLog.info(logTag, "InterstitialLoader [preLoadAd] adUnitId is empty")
            return
        }
        //Check memory cache
        preLoadHelper.pollAd(adUnitId)?.let {
            // A ready cached ad ends the call, while one that is not ready falls through to a
            // fresh request.
            if (it.isReady()) {
                DebugLog.info(
                    logTag,
                    "InterstitialLoader [preLoadAd] memoryCache isReady, adUnitId is $adUnitId"
                )
                return
            }
        }
        // containsAdUnit is true from addAdUnit below until the callback's removeAdUnit, so a
        // second load for the same id while the first is in flight does nothing.
        if (preLoadHelper.containsAdUnit(adUnitId)) {
            DebugLog.info(
                logTag,
                "InterstitialLoader [preLoadAd] in preLoading, adUnitId is $adUnitId"
            )
            return
        }
        // Both outcomes clear the loading mark before notifying, so a listener that reacts by
        // loading the same id again is not rejected by containsAdUnit.
        val detailCallback = object : InterstitialCallback {
            override fun onLoadSuccess(ad: InterstitialAd) {
                preLoadHelper.removeAdUnit(adUnitId)
                preLoadHelper.notifyOnAdCached(adUnitId, ad)
            }

            override fun onLoadFail(code: Int, message: String?) {
                preLoadHelper.removeAdUnit(adUnitId)
                preLoadHelper.notifyOnAdError(adUnitId, code, message ?: "unknown error")
            }
        }
        // The mark is set before the request starts, so it is already in place when any SDK
        // callback arrives.
        preLoadHelper.addAdUnit(adUnitId)
        loadAdInner(
            preLoad = true,
            config = config,
            container = container,
            callback = detailCallback
        )
    }

    /**
     * Loads a full screen video ad; registers the container's lifecycle cleanup once.
     */
    fun loadAdInner(
        preLoad: Boolean,
        config: InterstitialAdConfig,
        container: CoreContainer,
        callback: InterstitialCallback
    ) {
        DebugLog.info(
            logTag,
            "InterstitialAd [loadAdInner] adUnitId is ${config.adUnitId}, preLoad is $preLoad"
        )
        container.hostContext.let {
            val manager = TTAdSdk.getAdManager()
            val adNative = manager.createAdNative(it)
            // 设置广告参数
            val adSlot = AdSlot.Builder().run {
                setCodeId(config.adUnitId)
                setOrientation(config.orientation)
                setUserID(config.deviceId)
                val mediationAdSlot = MediationAdSlot.Builder().run {
                    setMuted(config.isMuted)
                    setVolume(config.volume)
                    build()
                }
                setMediationAdSlot(mediationAdSlot)
                build()
            }
            // 加载广告
            adNative.loadFullScreenVideoAd(
                adSlot,
                object : TTAdNative.FullScreenVideoAdListener {
                    override fun onError(code: Int, message: String?) {
                        // A failure is reported only while the container is still valid. If the
                        // container is gone, a preload still releases the unit's loading mark.
                        if (!isAvailable(container)) {
                            if (preLoad) {
                                preLoadHelper.removeAdUnit(config.adUnitId)
                            }
                            return
                        }
                        DebugLog.info(
                            logTag,
                            "InterstitialAd [loadAdInner] onError code is $code , message is $message"
                        )
                        callback.onLoadFail(code, message)
                    }

                    // This is left empty because success is reported from the overload below,
                    // which receives the ad.
                    override fun onFullScreenVideoCached() {
                    }

                    // This method signals only onAdLoaded, so the loading mark stays until a
                    // cached or error callback arrives. A null ad becomes a load failure instead.
                    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                        if (ad == null) {
                            DebugLog.info(
                                logTag,
                                "InterstitialAd [loadAdInner] onFullScreenVideoAdLoad failure, ad is null"
                            )
                            callback.onLoadFail(666, "onFullScreenVideoAdLoad failure, ad is null")
                            return
                        }
                        DebugLog.info(logTag, "InterstitialAd [loadAd] onFullScreenVideoAdLoad success")
                        callback.onAdLoaded()
                    }

                    // Only this event builds the InterstitialAd passed to onLoadSuccess, which in
                    // load's callback caches it in the helper under the unit id.
                    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                        if (ad == null) {
                            DebugLog.info(
                                logTag,
                                "InterstitialAd [loadAdInner] onFullScreenVideoCached failure, ad is null"
                            )
                            callback.onLoadFail(666, "onFullScreenVideoCached failure, ad is null")
                            return
                        }
                        DebugLog.info(
                            logTag,
                            "InterstitialAd [loadAdInner] onFullScreenVideoCached success"
                        )
                        callback.onLoadSuccess(InterstitialAd(config.adUnitId, ad))
                    }
                }
            )
            // The first load on a container marks it and adds one destroy observer, and later
            // loads on the same container skip this block. As a result, the observer cleans up
            // only the adUnitId captured from the load that registered it.
            val preLoadMapping = preLoadHelper.hasContainer(container)
            if (preLoadMapping.not()) {
                preLoadHelper.markContainer(container)
                DebugLog.info(logTag, "InterstitialAd [loadAdInner] getLifecycle addObserver , adUnitId is ${config.adUnitId}")
                container.lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    // On destroy this drops the container's pending callbacks, this unit's cached
                    // ads and its loading mark, then unmarks the container so that a later load on
                    // it registers again.
                    override fun onDestroy(owner: LifecycleOwner) {
                        DebugLog.info(logTag, "InterstitialAd [loadAdInner] getLifecycle onDestroy , adUnitId is ${config.adUnitId}")
                        preLoadHelper.removeCallbacksFor(container)
                        preLoadHelper.removeCachedAds(config.adUnitId)
                        preLoadHelper.removeAdUnit(config.adUnitId)
                        preLoadHelper.unmarkContainer(container)
                    }
                })
            }
        }
    }
}
