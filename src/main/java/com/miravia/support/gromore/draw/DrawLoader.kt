package com.miravia.support.gromore.draw

import android.text.TextUtils
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.common.DebugLog
import ui.container.CoreContainer
import app.util.ScreenUtils
import ads.AdLoader
import ads.PreLoadHelper
import ads.draw.DrawAd
import ads.draw.DrawAdCallback
import ads.draw.DrawAdSlot
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTDrawFeedAd

/**
 * Loads Draw ads through the TTAdSdk and keeps one preload per ad unit id in flight, sharing the
 * cache and waiters held by preLoadHelper.
 */
class DrawLoader(
    private val preLoadHelper: PreLoadHelper<DrawAd>
) : AdLoader<DrawAdSlot> {

    private val logTag = "DrawLoader"

    fun isCacheReady(config: DrawAdSlot): Boolean {
        return preLoadHelper.pollAd(config.adUnitId)?.isReady() == true
    }

    fun loadAd(
        coreContainer: CoreContainer,
        config: DrawAdSlot,
        callback: DrawLoadCallback
    ) {
        if (coreContainer.isDestroyed()) {
            return
        }

        DebugLog.info(logTag, "DrawLoader [loadAd] start loadAd")

        val adUnitId = config.adUnitId
        if (TextUtils.isEmpty(adUnitId)) {
            // The empty-id error is reported only when this container already has a lifecycle
            // observer registered; otherwise the call returns without notifying the callback.
            if (preLoadHelper.hasContainer(coreContainer)) {
                callback.onError(666, "adUnitId is empty")
            }
            return
        }

        val memoryAd = preLoadHelper.pollAd(adUnitId)
        if (memoryAd?.isReady() == true) {
            if (!coreContainer.isDestroyed()) {
                DebugLog.info(
                    logTag,
                    "RewardVideoAdLoader [loadAd] from memory cache , adUnitId is $adUnitId"
                )
                // takeCache removes the cached ad, so each preloaded ad is delivered to at most
                // one caller; if it comes back null, no callback fires.
                preLoadHelper.takeAd(adUnitId)?.let { callback.onSuccess(it) }
            }
            return
        }

        // A caller arriving during a preload is parked on waitPreLoad instead of starting a second
        // request for the same ad unit id.
        if (preLoadHelper.containsAdUnit(adUnitId)) {
            DebugLog.info(
                logTag,
                "DrawLoader [loadAd] preload is loading, wait preload callback , adUnitId is $adUnitId"
            )
            preLoadHelper.addCallback(adUnitId, callback)
            return
        }

        // Reached only when there is no ready cached ad and no preload running, so this is a plain
        // single-ad load.
        loadAdInner(false, config, coreContainer, callback)
    }

    fun loadAdInner(
        preLoad: Boolean,
        config: DrawAdSlot,
        coreContainer: CoreContainer,
        callback: DrawLoadCallback
    ) {
        DebugLog.info(
            logTag,
            "DrawLoader [loadAdInner] adUnitId is ${config.adUnitId}, preLoad is $preLoad"
        )

        // Missing width or height falls back to the full screen size; the activity must be
        // non-null here or the !! throws.
        val ttAdNative = TTAdSdk.getAdManager().createAdNative(coreContainer.activity)
        val adSlot = AdSlot.Builder()
            .setCodeId(config.adUnitId)
            .setUserID(config.deviceId)
            .setImageAcceptedSize(
                config.width ?: ScreenUtils.getWidth(coreContainer.activity!!),
                config.height ?: ScreenUtils.getHeight(coreContainer.activity!!)
            )
            .setAdLoadType(if (preLoad) TTAdLoadType.PRELOAD else TTAdLoadType.LOAD)
            .build()

        ttAdNative.loadDrawFeedAd(adSlot, object : TTAdNative.DrawFeedAdListener {
            override fun onError(code: Int, message: String?) {
                // SDK errors are forwarded only while isAvailable allows it for this container, so a
                // torn-down screen gets no late error.
                if (isAvailable(coreContainer)) {
                    DebugLog.info(
                        logTag,
                        "DrawLoader [loadAdInner] adUnitId is ${config.adUnitId} , onError code is $code , message is $message"
                    )
                    callback.onError(code, message)
                }
            }

            override fun onDrawFeedAdLoad(ads: List<TTDrawFeedAd>?) {
                // An empty or null list is turned into error code 666 and is not filtered by
                // isAvailable.
                if (ads == null || ads.isEmpty()) {
                    DebugLog.info(logTag, "DrawLoader [loadAdInner] onFeedAdLoad failure, ad is null")
                    callback.onError(666, "onFeedAdLoad failure, ad is null")
                } else {
                    DebugLog.info(
                        logTag,
                        "DrawLoader [loadAd] onFeedAdLoad success , adUnitId = ${config.adUnitId} , ads size = ${ads.size}"
                    )
                    // A preload hands every returned ad to the callback, one onSuccess per ad; a
                    // normal load uses only the first ad and drops the rest.
                    if (preLoad) {
                        ads.forEach {
                            callback.onSuccess(
                                DrawAd(config.adUnitId, it)
                            )
                        }
                    } else {
                        callback.onSuccess(
                            DrawAd(config.adUnitId, ads.first())
                        )
                    }
                }
            }
        })

        // The lifecycle hook is added once per container; on destroy it unbinds the container,
        // clears the preload flag for this ad unit id and forgets the observer, so a later load
        // registers again.
        if (!preLoadHelper.hasContainer(coreContainer)) {
            preLoadHelper.markContainer(coreContainer)
            DebugLog.info(
                logTag,
                "DrawLoader [loadAdInner] getLifecycle addObserver , adUnitId is ${config.adUnitId}"
            )
            coreContainer.lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    DebugLog.info(
                        logTag,
                        "DrawLoader [loadAdInner] getLifecycle onDestroy , adUnitId is ${config.adUnitId}"
                    )
                    preLoadHelper.removeCallbacksFor(coreContainer)
                    preLoadHelper.removeAdUnit(config.adUnitId)
                    preLoadHelper.unmarkContainer(coreContainer)
                }
            })
        }
    }

    /**
     * Returns early when an ad is already ready or a preload is running, so at most one preload
     * runs per ad unit id.
     */
    override fun load(coreContainer: CoreContainer?, config: DrawAdSlot) {
        if (coreContainer == null || coreContainer.isDestroyed()) return
        val adUnitId = config.adUnitId

        if (TextUtils.isEmpty(adUnitId)) {
            DebugLog.info(logTag, "DrawLoader [preLoadAd] adUnitId is empty")
            return
        }

        if (preLoadHelper.pollAd(adUnitId)?.isReady() == true) {
            DebugLog.info(logTag, "DrawLoader [preLoadAd] memoryCache isReady, adUnitId is $adUnitId")
            return
        }

        if (preLoadHelper.containsAdUnit(adUnitId)) {
            DebugLog.info(logTag, "DrawLoader [preLoadAd] in preLoading, adUnitId is $adUnitId")
            return
        }

        val loadCallback = object : DrawLoadCallback {

            // The preload flag is cleared before waiters are notified, so a waiter that reloads
            // from its callback does not see a stale flag.
            override fun onError(code: Int, message: String?) {
                preLoadHelper.removeAdUnit(adUnitId)
                preLoadHelper.notifyOnAdError(adUnitId, code, message ?: "unknown error")
            }

            override fun onSuccess(ad: DrawAd) {
                preLoadHelper.removeAdUnit(adUnitId)
                preLoadHelper.notifyOnAdCached(adUnitId, ad)
            }
        }

        // Marked before the request starts so concurrent loadAd calls during the request wait on
        // it instead of loading again.
        preLoadHelper.addAdUnit(adUnitId)

        loadAdInner(true, config, coreContainer, loadCallback)
    }

    fun showAd(
        coreContainer: CoreContainer,
        ad: DrawAd,
        container: ViewGroup,
        dislikeConfig: ((DrawAd) -> Boolean)?,
        callback: DrawAdCallback
    ) {
        ad.show(coreContainer, callback, container, dislikeConfig)
    }
}
