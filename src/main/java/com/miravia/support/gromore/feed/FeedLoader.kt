/*
 * Loads feed ads from TTAdSdk for a CoreContainer and wraps each one in a FeedAdPresenter. There
 * are two entry points: loadAd serves a caller directly, and load preloads into the shared
 * PreLoadHelper. loadAd takes a ready cached presenter if there is one. If load has flagged the
 * same adUnitId, it queues its callback until that preload answers; otherwise it requests
 * directly. loadAdInner performs every SDK request, asking for two ads when preloading and one
 * otherwise. It registers one lifecycle observer per container to clear the helper's callbacks,
 * flag and mark on destruction, while load adds a further observer for later ids on an already
 * marked container.
 */
package com.miravia.support.gromore.feed

import android.text.TextUtils
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ads.AdLoader
import ads.PreLoadHelper
import app.common.DebugLog
import ui.container.CoreContainer
import app.util.ScreenUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import feedad.ExpressAdConfig
import feedad.FeedAdCallback
import feedad.FeedAdPresenter

class FeedLoader(
    private val preLoadHelper: PreLoadHelper<FeedAdPresenter>
) : AdLoader<ExpressAdConfig> {

    private val logTag = "FeedLoader"

    /**
     * Returns true only when pollAd yields a presenter whose isReady is true; null or unready both
     * give false.
     */
    fun isCacheReady(config: ExpressAdConfig): Boolean {
        return preLoadHelper.pollAd(config.adUnitId)?.isReady() == true
    }

    fun loadAd(
        coreContainer: CoreContainer,
        config: ExpressAdConfig,
        callback: FeedLoadCallback
    ) {
        // Once the container is released, no callback of either kind is made.
        if (coreContainer.isReleased()) {
            return
        }

        DebugLog.info(logTag, "FeedLoader [loadAd] start loadAd")

        val adUnitId = config.adUnitId
        // An empty or null adUnitId reports error 666 only if this container was already marked by
        // an earlier loadAdInner; otherwise nothing is reported.
        if (TextUtils.isEmpty(adUnitId)) {
            if (preLoadHelper.hasContainer(coreContainer)) {
                callback.onError(666, "adUnitId is empty")
            }
            return
        }

        val memoryAd = preLoadHelper.pollAd(adUnitId)
        if (memoryAd?.isReady() == true) {
            if (!coreContainer.isReleased()) {
                DebugLog.info(
                    logTag,
                    "RewardVideoAdLoader [loadAd] from memory cache , adUnitId is $adUnitId"
                )
                // The presenter comes from takeAd and is cast, so this path requires takeAd to
                // return one after pollAd found it ready.
                callback.onSuccess(preLoadHelper.takeAd(adUnitId) as FeedAdPresenter)
            }
            return
        }

        // While load's request for this id is running, the callback waits in the helper and is
        // answered through notifyOnAdCached or notifyOnAdError instead of a second request.
        if (preLoadHelper.containsAdUnit(adUnitId)) {
            DebugLog.info(
                logTag,
                "FeedLoader [loadAd] preload is loading, wait preload callback , adUnitId is $adUnitId"
            )
            preLoadHelper.addCallback(adUnitId, callback)
            return
        }

        // When there is no cache hit and no preload, a direct LOAD request for a single ad is
        // made.
        loadAdInner(false, config, coreContainer, callback)
    }

    fun loadAdInner(
        preLoad: Boolean,
        config: ExpressAdConfig,
        coreContainer: CoreContainer,
        callback: FeedLoadCallback
    ) {
        DebugLog.info(
            logTag,
            "FeedLoader [loadAdInner] adUnitId is ${config.adUnitId}, preLoad is $preLoad"
        )

        val ttAdNative = TTAdSdk.getAdManager().createAdNative(coreContainer.hostActivity)
        // A preload asks for two ads and a direct load for one. A null width falls back to the
        // screen width and a null height to 0; for example, with a screen width of 1080 and
        // neither set, the request is 1080 by 0.
        val adSlot = AdSlot.Builder()
            .setCodeId(config.adUnitId)
            .setUserID(config.deviceId)
            .setAdCount(if (preLoad) 2 else 1)
            .setImageAcceptedSize(
                config.width ?: ScreenUtils.getScreenWidth(coreContainer.hostActivity!!),
                config.height ?: 0
            )
            .setAdLoadType(if (preLoad) TTAdLoadType.PRELOAD else TTAdLoadType.LOAD)
            .build()

        ttAdNative.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, message: String?) {
                // SDK errors reach the callback only while isAvailable allows it for this container.
                if (isAvailable(coreContainer)) {
                    DebugLog.info(
                        logTag,
                        "FeedLoader [loadAdInner] adUnitId is ${config.adUnitId} , onError code is $code , message is $message"
                    )
                    callback.onError(code, message)
                }
            }

            override fun onFeedAdLoad(list: List<TTFeedAd>?) {
                // A null or empty list is reported as error 666 without the isAvailable check.
                if (list == null || list.isEmpty()) {
                    DebugLog.info(logTag, "FeedLoader [loadAdInner] onFeedAdLoad failure, ad is null")
                    callback.onError(666, "onFeedAdLoad failure, ad is null")
                } else {
                    DebugLog.info(
                        logTag,
                        "FeedLoader [loadAd] onFeedAdLoad success , adUnitId = ${config.adUnitId} , ads size = ${list.size}"
                    )
                    // With preLoad, each returned ad, up to two, reaches the callback, and through
                    // load's callback each becomes its own notifyOnAdCached. A direct load uses
                    // only the first.
                    if (preLoad) {
                        list.forEach {
                            callback.onSuccess(
                                FeedAdPresenter(config.adUnitId, it)
                            )
                        }
                    } else {
                        callback.onSuccess(
                            FeedAdPresenter(config.adUnitId, list.first())
                        )
                    }
                }
            }
        })

        // The helper's mark ensures one observer per container. That observer captures this call's
        // adUnitId, which is why load adds its own hook for ids requested later.
        if (!preLoadHelper.hasContainer(coreContainer)) {
            preLoadHelper.markContainer(coreContainer)
            DebugLog.info(
                logTag,
                "FeedLoader [loadAdInner] getLifecycle addObserver , adUnitId is ${config.adUnitId}"
            )
            coreContainer.lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    DebugLog.info(
                        logTag,
                        "FeedLoader [loadAdInner] getLifecycle onDestroy , adUnitId is ${config.adUnitId}"
                    )
                    // Callbacks are removed first and the mark last, so a later loadAdInner on the
                    // container would register a fresh observer.
                    preLoadHelper.removeCallbacksFor(coreContainer)
                    preLoadHelper.removeAdUnit(config.adUnitId)
                    preLoadHelper.unmarkContainer(coreContainer)
                }
            })
        }
    }

    /**
     * This is the preload entry point. It skips a null or released container, an empty id, an id
     * with a ready cached presenter, and an id already in flight.
     */
    override fun load(coreContainer: CoreContainer?, config: ExpressAdConfig) {
        if (coreContainer == null || coreContainer.isReleased()) return
        val adUnitId = config.adUnitId

        if (TextUtils.isEmpty(adUnitId)) {
            DebugLog.info(logTag, "FeedLoader [preLoadAd] adUnitId is empty")
            return
        }

        if (preLoadHelper.pollAd(adUnitId)?.isReady() == true) {
            DebugLog.info(logTag, "FeedLoader [preLoadAd] memoryCache isReady, adUnitId is $adUnitId")
            return
        }

        if (preLoadHelper.containsAdUnit(adUnitId)) {
            DebugLog.info(logTag, "FeedLoader [preLoadAd] in preLoading, adUnitId is $adUnitId")
            return
        }

        // Each outcome clears the in-flight flag before notifying, so queued loadAd callers are
        // answered and load can retry the id later. When two ads arrive, both are passed on to
        // notifyOnAdCached; a null message becomes "unknown error".
        val loadCallback = object : FeedLoadCallback {

            override fun onError(code: Int, message: String?) {
                preLoadHelper.removeAdUnit(adUnitId)
                preLoadHelper.notifyOnAdError(adUnitId, code, message ?: "unknown error")
            }

            override fun onSuccess(ad: FeedAdPresenter) {
                preLoadHelper.removeAdUnit(adUnitId)
                preLoadHelper.notifyOnAdCached(adUnitId, ad)
            }
        }

        // Flagging the id before the request makes concurrent loadAd calls queue instead of
        // starting another load.
        preLoadHelper.addAdUnit(adUnitId)

        // The container's existing observer holds another id, so this id's flag gets its own hook.
        if (preLoadHelper.hasContainer(coreContainer)) {
            // An observer is added on every preload for a marked container, so repeated preloads
            // stack observers. For an unmarked container, loadAdInner's own observer covers this
            // id instead.
            coreContainer.lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    preLoadHelper.removeAdUnit(adUnitId)
                }
            })
        }

        loadAdInner(true, config, coreContainer, loadCallback)
    }

    fun showAd(
        coreContainer: CoreContainer,
        ad: FeedAdPresenter,
        container: ViewGroup,
        callback: FeedAdCallback
    ) {
        // Rendering is left entirely to FeedAdPresenter.show.
        ad.show(coreContainer, callback, container)
    }
}
