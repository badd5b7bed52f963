/*
 * Loads rewarded video ads through TTAdSdk and coordinates them through a PreLoadHelper keyed by
 * ad unit id. load is a silent preload that marks the unit as loading and reports only through the
 * helper's notify methods. loadAd serves one caller directly in one of three ways: from a ready
 * cached ad, by queuing behind an in-flight preload, or with a fresh request. Both paths meet in
 * loadAdInner, which builds the slot, issues the request and registers one destroy observer per
 * container. SDK results are passed on only while the helper still has the container marked.
 */
package com.miravia.support.gromore.reward

import ads.AdLoader
import ads.PreLoadHelper
import ui.container.CoreContainer
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import app.common.DebugLog
import ads.reward.AdData
import ads.reward.RewardAd
import ads.reward.RewardAdEventBase

class RewardVideoAdLoader(private val preLoadHelper: PreLoadHelper<RewardAd>) :
    AdLoader<AdData> {
    private val logTag = "RewardVideoAd"

    /**
     * This preload returns with no callback on a null or released container or an empty id. A
     * ready cached ad or a load already in flight also ends it.
     */
    override fun load(container: CoreContainer?, config: AdData) {
        if (container == null || container.isReleased()) {
            return
        }
        val adUnitId = config.adUnitId
        if (TextUtils.isEmpty(adUnitId)) {
            return
        }
        preLoadHelper.pollAd(adUnitId)?.let {
            if (it.isReady()) {
                DebugLog.info(
                    logTag,
                    "RewardVideoAdLoader [preLoadAd] memoryCache isReady , adUnitId is $adUnitId"
                )
                return
            }
        }
        if (preLoadHelper.containsAdUnit(adUnitId)) {
            DebugLog.info(
                logTag,
                "RewardVideoAdLoader [preLoadAd] in preLoading , adUnitId is $adUnitId"
            )
            return
        }
        // The loading mark is cleared before notifying in both outcomes, so a listener that
        // reloads the same id is not blocked by containsAdUnit.
        val detailCallback = object : RewardLoadCallback {
            override fun onLoadSuccess(ad: RewardAd) {
                preLoadHelper.removeAdUnit(adUnitId)
                preLoadHelper.notifyOnAdCached(adUnitId, ad)
            }

            override fun onLoadFail(code: Int, message: String?) {
                preLoadHelper.removeAdUnit(adUnitId)
                preLoadHelper.notifyOnAdError(adUnitId, code, message ?: "unknown error")
            }

        }
        preLoadHelper.addAdUnit(adUnitId)
        loadAdInner(
            preLoad = true,
            config = config,
            container = container,
            callback = detailCallback
        )
    }

    /**
     * 加载激励视频广告
     */
    fun loadAd(
        container: CoreContainer,
        config: AdData,
        callback: RewardLoadCallback
    ) {
        if (container.isReleased()) {
            return
        }
        val adUnitId = config.adUnitId
        if (TextUtils.isEmpty(adUnitId)) {
            // An empty id fails through the callback only for a container the helper has marked.
            // For an unmarked container the call returns with no callback at all.
            if (preLoadHelper.hasContainer(container)) {
                callback.onLoadFail(666, "adUnitId is empty")
            }
            return
        }
        
        // Check memory cache
        preLoadHelper.pollAd(adUnitId)?.let {
            //If the cached ad is ready, return it directly
            if (it.isReady()) {
                // A ready ad ends the call in either case but is delivered only if the container
                // is still unreleased. An ad that is not ready falls through to the checks below.
                if (!container.isReleased()) {
                    DebugLog.info(logTag, "RewardVideoAdLoader [loadAd] from memory cache , adUnitId is $adUnitId")
                    callback.onLoadSuccess(it)
                }
                return
            }
        }

        // A preload for this id is in flight, so the callback is queued with the helper under the
        // id instead of starting a second request.
        if (preLoadHelper.containsAdUnit(adUnitId)) {
            DebugLog.info(logTag, "RewardVideoAdLoader [loadAd] preload is loading, wait preload callback , adUnitId is $adUnitId")
            preLoadHelper.addCallback(adUnitId, callback)
            return
        }
        // This path does not call addAdUnit, so a direct load is invisible to containsAdUnit, and
        // a concurrent loadAd for the same id starts its own request.
        loadAdInner(
            preLoad = false,
            config = config,
            container = container,
            callback = callback
        )
    }

    /**
     * orientation defaults to 1 and is the only slot value not taken from config.
     */
    fun loadAdInner(
        preLoad: Boolean,
        config: AdData,
        container: CoreContainer,
        callback: RewardLoadCallback,
        orientation: Int = 1
    ) {
        DebugLog.info(
            logTag,
            "RewardVideoAdLoader [loadAdInner] preLoad is $preLoad , adUnitId is ${config.adUnitId}"
        )
        container.hostContext.let {
            val manager = TTAdSdk.getAdManager()
            val adNative = manager.createAdNative(it)
            val adSlot = AdSlot.Builder().run {
                setCodeId(config.adUnitId)
                setUserID(config.deviceId)
                setOrientation(orientation)
                val mediationAdSlot1 = MediationAdSlot.Builder().run {
                    setRewardAmount(config.rewardAmount)
                    setRewardName(config.rewardName)
                    build()
                }
                setMediationAdSlot(mediationAdSlot1)
                build()
            }
            adNative.loadRewardVideoAd(
                adSlot,
                object : TTAdNative.RewardVideoAdListener {
                    // Each listener method first checks that the helper still marks the container.
                    // That mark is set below on the first load and removed on destroy, so results
                    // for a destroyed container are dropped, although a dropped preload error
                    // still clears the unit's loading mark.
                    override fun onError(code: Int, message: String?) {
                        if(preLoadHelper.hasContainer(container).not()){
                            if (preLoad) preLoadHelper.removeAdUnit(config.adUnitId)
                            return
                        }
                        DebugLog.info(
                            logTag,
                            "RewardVideoAdLoader [loadAdInner] onError code is $code , message is $message"
                        )
                        callback.onLoadFail(code, message)
                    }

                    // When the result is dropped, only a null ad clears a preload's mark, and a
                    // non-null ad leaves it for onRewardVideoCached(ad) to clear. A delivered ad
                    // triggers only onAdLoaded, not success.
                    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                        if(preLoadHelper.hasContainer(container).not()){
                            if (preLoad && ad == null) preLoadHelper.removeAdUnit(config.adUnitId)
                            return
                        }
                        if (ad == null) {
                            DebugLog.info(
                                logTag,
                                "RewardVideoAdLoader [loadAdInner] onFullScreenVideoAdLoad failure, ad is null"
                            )
                            callback.onLoadFail(666, "onRewardVideoAdLoad failure, ad is null")
                            return
                        }
                        DebugLog.info(
                            logTag,
                            "RewardVideoAdLoader [loadAdInner] onFullScreenVideoAdLoad success"
                        )
                        callback.onAdLoaded()
                    }

                    // This forwards an event with no ad and leaves the loading mark unchanged.
                    override fun onRewardVideoCached() {
                        if(preLoadHelper.hasContainer(container).not()){
                            return
                        }
                        DebugLog.info(
                            logTag,
                            "RewardVideoAdLoader [loadAdInner] onRewardVideoCached"
                        )
                        callback.onVideoCached()
                    }

                    // This is the success path: the SDK ad is wrapped in a RewardAd for
                    // onLoadSuccess, which in load's callback clears the mark and caches the ad.
                    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                        if(preLoadHelper.hasContainer(container).not()){
                            if (preLoad) preLoadHelper.removeAdUnit(config.adUnitId)
                            return
                        }
                        if (ad == null) {
                            Log.i(
                                logTag,
                                "RewardVideoAdLoader [loadAdInner] onRewardVideoCached callback ad is null"
                            )
                            callback.onLoadFail(666, "onRewardVideoCached callback ad is null")
                            return
                        }
                        Log.i(
                            logTag,
                            "RewardVideoAdLoader [loadAdInner] onRewardVideoCached ad is $ad"
                        )
                        callback.onLoadSuccess(RewardAd(config.adUnitId, ad))
                    }

                })
            // The first load on a container marks it and adds one destroy observer, and later
            // loads skip this block. The observer therefore clears only the adUnitId captured from
            // the load that registered it.
            val preLoadMapping = preLoadHelper.hasContainer(container)
            if (preLoadMapping.not()) {
                preLoadHelper.markContainer(container)
                DebugLog.info(logTag, "RewardVideoAdLoader [loadAdInner] getLifecycle addObserver , adUnitId is ${config.adUnitId}")
                container.lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    // This drops the container's queued callbacks, this unit's cached ads and its
                    // loading mark, then unmarks the container, so later listener events for it
                    // are dropped.
                    override fun onDestroy(owner: LifecycleOwner) {
                        DebugLog.info(logTag, "RewardVideoAdLoader [loadAdInner] getLifecycle onDestroy , adUnitId is ${config.adUnitId}")
                        preLoadHelper.removeCallbacksFor(container)
                        preLoadHelper.removeCachedAds(config.adUnitId)
                        preLoadHelper.removeAdUnit(config.adUnitId)
                        preLoadHelper.unmarkContainer(container)
                    }
                })
            }
        }
    }

    /**
     * Display is handed to RewardAd.show, and this method does no readiness or container check of
     * its own.
     */
    fun showRewardVideoAd(
        container: CoreContainer,
        rewardVideoAd: RewardAd,
        callback: RewardAdEventBase
    ) {
        rewardVideoAd.show(container,callback)
    }
}
