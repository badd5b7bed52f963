package ads

import android.text.TextUtils
import android.util.ArrayMap
import app.common.DebugLog
import ui.container.CoreContainer

/**
 * A loaded ad goes to a waiting callback first, and is cached per ad unit only when no callback is
 * waiting.
 */
class PreLoadHelper<IAd>(private val TAG: String) {
    private val adUnits = ArrayList<String>()
    private val containerHashes = ArrayList<Int>()
    private val mAdLoadCallbackMap = ArrayMap<String, ArrayList<AdLoadCallback<IAd>>>()
    private val preLoadAdCache = ArrayMap<String, ArrayList<IAd?>>()

    @Synchronized
    fun addAdUnit(adUnitId: String) {
        // Empty ids are ignored. Duplicates are kept, and removeAdUnit drops one occurrence per
        // call.
        if (!TextUtils.isEmpty(adUnitId)) {
            adUnits.add(adUnitId)
        }
    }

    @Synchronized
    fun removeCachedAds(adUnitId: String) {
        preLoadAdCache.remove(adUnitId)
    }

    @Synchronized
    fun removeAdUnit(adUnitId: String): Boolean {
        return adUnits.remove(adUnitId)
    }

    @Synchronized
    fun pollAd(adUnitId: String): IAd? {
        return preLoadAdCache[adUnitId]?.firstOrNull()
    }

    /**
     * Containers are tracked by hashCode, so two containers with equal hashes count as one. A
     * destroyed container always reports false.
     */
    fun hasContainer(coreContainer: CoreContainer): Boolean {
        return !coreContainer.isDestroyed && containerHashes.contains(coreContainer.hashCode())
    }

    @Synchronized
    fun containsAdUnit(adUnitId: String): Boolean {
        return adUnits.contains(adUnitId)
    }

    @Synchronized
    fun notifyOnAdCached(adUnitId: String, ad: IAd) {
        val cb = pollCallback(adUnitId)
        if (cb != null) {
            DebugLog.info(TAG, "PreLoadHelper [notifyOnAdCached] adUnitId is $adUnitId")
            cb.onAdCached(ad)
        } else {
            DebugLog.info(TAG, "PreLoadHelper [notifyOnAdCached] preload ad put to memory , adUnitId is $adUnitId")
            cacheAd(adUnitId, ad)
        }
    }

    @Synchronized
    fun notifyOnAdError(adUnitId: String, code: Int, message: String) {
        // An error with no waiting callback is dropped without being stored.
        pollCallback(adUnitId)?.also {
            DebugLog.info(TAG, "PreLoadHelper [notifyOnAdError] adUnitId is $adUnitId, code is $code, message is $message")
            it.onAdError(code, message)
        }
    }

    @Synchronized
    fun cacheAd(adUnitId: String, ad: IAd) {
        // IAd may be a nullable type, so null ads are rejected here.
        if (!TextUtils.isEmpty(adUnitId) && ad != null) {
            val ads = preLoadAdCache[adUnitId] ?: ArrayList()
            ads.add(ad)
            preLoadAdCache[adUnitId] = ads
        }
    }

    @Synchronized
    fun addCallback(adUnitId: String, callback: AdLoadCallback<IAd>?) {
        if (!TextUtils.isEmpty(adUnitId) && callback != null) {
            val callbacks = mAdLoadCallbackMap[adUnitId] ?: ArrayList()
            callbacks.add(callback)
            mAdLoadCallbackMap[adUnitId] = callbacks
        }
    }

    fun markContainer(coreContainer: CoreContainer) {
        // A destroyed container fails hasContainer, so marking it again appends another entry;
        // unmarkContainer removes one entry per call.
        if (!hasContainer(coreContainer)) {
            containerHashes.add(coreContainer.hashCode())
        }
    }

    @Synchronized
    fun takeAd(adUnitId: String): IAd? {
        // Removes the returned ad from the unit's list, so a taken ad is not handed out again.
        return pollAd(adUnitId)?.also { ad ->
            preLoadAdCache[adUnitId]?.remove(ad)
        }
    }

    @Synchronized
    fun pollCallback(adUnitId: String): AdLoadCallback<IAd>? {
        val list = mAdLoadCallbackMap[adUnitId] ?: return null
        return list.removeFirstOrNull()
    }

    @Synchronized
    fun removeCallbacksFor(coreContainer: CoreContainer) {
        for (callbacks in mAdLoadCallbackMap.values) {
            callbacks.removeAll {
                // Callbacks are matched to the container by hash code.
                it.getContainerHashCode() == coreContainer.hashCode()
            }
        }
    }

    fun unmarkContainer(coreContainer: CoreContainer) {
        containerHashes.remove(coreContainer.hashCode())
    }
}
