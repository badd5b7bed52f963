package app.ad

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ads.AdServiceRegistry
import app.core.CoreContainer
import app.guide.Navigator
import db.AdAction
import db.ClickTarget
import db.EventAction
import db.InfocEvent
import db.PageSource
import db.UnlockEvent
import db.AdFunc
import app.vip.ui.ContentType
import ui.container.LoadingDialog
import ads.banner.BannerAd
import ads.banner.BannerAdCallback
import ads.banner.SizedAdConfig
import ads.draw.DrawAd
import ads.draw.DrawAdCallback
import ads.draw.DrawAdSlot
import ads.reward.AdData
import ads.reward.RewardAd
import ads.reward.RewardAdEventBase
import com.miravia.support.gromore.banner.BannerAdLoadListener
import com.miravia.support.gromore.draw.DrawAdLoadListener
import com.miravia.support.gromore.feed.FeedAdLoadListener
import com.miravia.support.gromore.reward.RewardAdLoadListener
import com.nortara.core.extensions.formatTimestamp
import com.nortara.core.extensions.isToday
import com.nortara.core.extensions.runWhenHostResumed
import com.tencent.mmkv.MMKV
import feedad.ExpressAdConfig
import feedad.FeedAdCallback
import feedad.FeedAdPresenter
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.entity.BusinessMode
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.data.entity.ZaltalinConfig
import renvoro.cn.xiafan.data.entity.saveAdFirstTime
import renvoro.cn.xiafan.infoc.InfocHelper

class AdController(val coreContainer: CoreContainer, val adConfigFactory: AdConfigFactory, val autoLoadEnabled: Boolean = false) {
    /**
     * 显示横幅广告
     * */
    fun showBanner(
        type: AdPlacement<SizedAdConfig>, container: ViewGroup,
        listener: BannerAdLoadListener? = null,
        callback: BannerAdCallback? = null, checkContainerValidity: ((BannerAd) -> Boolean)? = null
    ) {
        loadBanner(type, container, listener, callback, checkContainerValidity)
    }

    /**
     * 显示原声广告
     * */
    fun showDraw(
        type: AdPlacement<DrawAdSlot>, container: ViewGroup,
        checkContainerValidity: ((DrawAd) -> Boolean),
        callback: DrawAdCallback
    ) {
        loadDraw(type, container, checkContainerValidity, callback)
    }

    /**
     * 显示feed广告
     */
    fun showFeed(type: AdPlacement<ExpressAdConfig>, container: ViewGroup) {
        // The container is hidden before loading and nothing here makes it visible again. It is
        // left to the feed loader's show call to reveal it.
        container.visibility = View.GONE
        loadFeed(type, container)
    }

    /**
     * 短剧激励广告
     */
    fun showZaltalinReward(
        pageType: PageSource, type: AdPlacement<AdData>, zaltalinConfig: ZaltalinConfig, zaltalin: Zaltalin, onNeedReward: (onClickWatchAd: () -> Unit, onClickVip: () -> Unit) -> Unit,
        onFailed: (Int, () -> Unit) -> Unit, onExecute: (Int, AdPlacement<AdData>, AdData?) -> Unit
    ) {
        DataSource.instance.getAppConfig(coreContainer, LoadingDialog()) { global ->
            val strategy = type.getStrategy(global.global_ad_config)
            val config = type.buildAdConfig(global.global_ad_config, adConfigFactory)
            val onSuccess: () -> Unit = {
                if (isAdUnlockMode() && strategy != null && strategy.enabled_vip && config != null) {
                    loadZaltalinReward(zaltalinConfig, type, config, zaltalin, 0, onFailed, onExecute)
                } else {
                    onExecute(0, type, config)
                }
            }
            val onNeedReward: () -> Unit = {
                val onClickWatchAd: () -> Unit = {
                    InfocHelper.instance.reportFeatureGuide(
                        UnlockEvent.ZaltalinUnlock,
                        EventAction.Click,
                        ClickTarget.AdUnlock,
                        zaltalin
                    )
                    if (config != null)
                        loadZaltalinReward(zaltalinConfig, type, config, zaltalin, 0, onFailed, onExecute)
                }
                val onClickVip: () -> Unit = {
                    InfocHelper.instance.reportFeatureGuide(
                        UnlockEvent.ZaltalinUnlock,
                        EventAction.Click,
                        ClickTarget.VipUnlock,
                        zaltalin
                    )
                    Navigator.playZaltalinWithVip(coreContainer, ContentType.Zaltalin, zaltalin, purchase = { success ->
                        if (success) onSuccess()
                    }, cancel = {
                        onSuccess()
                    })
                }
                InfocHelper.instance.reportUnlockTrigger(
                    InfocEvent.TriggerUnlock,
                    zaltalin,
                    pageType
                )
                onNeedReward(onClickWatchAd, onClickVip)
            }

            // Non-VIP users are sent to the VIP page first while ads can't unlock or the priority limit isn't reached
            if ((isAdUnlockMode().not() || strategy == null || config == null || canShowPriorityVip()) &&
                renvoro.cn.xiafan.data.entity.AppConfig.currentUserInfo?.isVip != true
            ) {
                // This path reports the unlock trigger and offers the watch-ad and VIP choices to
                // the caller, and it also opens the VIP page straight away. Both happen, so the
                // caller's prompt and the VIP page can be visible together.
                onNeedReward()
                Navigator.playZaltalinWithVip(coreContainer, ContentType.Zaltalin, zaltalin, purchase = { success ->
                    if (isAdUnlockMode() && strategy != null && config != null) {
                        // Counts this visit toward the daily priority VIP cap, but only when an ad
                        // unlock would have been possible. That way the cap measures how often the
                        // VIP page replaced a usable ad. It is recorded whether or not the
                        // purchase succeeds.
                        recordRewardAdShown()
                    }
                    if (success) onSuccess()
                }, cancel = {
                    onSuccess()
                })
                // Stops here so the VIP-or-reward branch below does not run a second time for the
                // same request.
                return@getAppConfig
            }
            if (renvoro.cn.xiafan.data.entity.AppConfig.currentUserInfo?.isVip == true)
                onSuccess()
            else
                onNeedReward()
        }
    }

    fun canShowPriorityVip(): Boolean {
        // Returns true while today's count of priority VIP redirects is below the configured cap,
        // which falls back to 3 when the app config is missing or has no value. Example: with the
        // default cap of 3, counts 0, 1 and 2 return true and 3 returns false. The count is only
        // reset by recordRewardAdShown, so a stale count from an earlier day still applies until
        // the next recording.
        return rewardAdCount < DataSource.instance.appConfig?.reward_ad_priority_vip_max ?: 3
    }

    fun preloadAds(vararg types: AdPlacement<*>?) {
        // Skipped unless autoload is on and the app is in ad unlock mode. The mode is checked
        // again after the config fetch, because the fetch can change it.
        if (isAdUnlockMode().not() || autoLoadEnabled.not() || types.isEmpty()) return
        DataSource.instance.getAppConfig { global ->
            if (coreContainer.isReleased()) return@getAppConfig
            if (isAdUnlockMode() && types.isNotEmpty()) {
                // launchWhenCreated delays loading until the activity is at least CREATED. When
                // the activity is gone, no load runs.
                coreContainer.hostActivity?.lifecycleScope?.launchWhenCreated {
                    for (type in types) {
                        type?.loadAd(coreContainer, global.global_ad_config, adConfigFactory)
                    }
                }
            }
        }
    }

    // Read lazily from MMKV and written back on every change
    var lastRewardAdData: String? = null
        get() {
            // A stored null cannot be told apart from "not read yet", so when nothing is stored,
            // MMKV is read again on each access.
            if (field == null) {
                field = MMKV.defaultMMKV().getString("lastPriorityNavVipWhenRewardAdData", null)
            }
            return field
        }
        set(value) {
            field = value
            MMKV.defaultMMKV().encode("lastPriorityNavVipWhenRewardAdData", value)
        }

    var rewardAdCount: Int = -1
        get() {
            // -1 marks "not read yet", so MMKV is read only once per instance and a stored 0 is
            // not read again. Every write goes straight back to MMKV, so the value survives a
            // restart.
            if (field == -1) {
                field = MMKV.defaultMMKV().getInt("priorityNavVipWhenRewardAdCount", 0)
            }
            return field
        }
        set(value) {
            field = value
            MMKV.defaultMMKV().encode("priorityNavVipWhenRewardAdCount", value)
        }

    fun recordRewardAdShown() {
        // The counter restarts at 1 when the last recorded date is missing or is not today, so the
        // cap applies per calendar day. Example: count 2 recorded yesterday, the next call stores
        // 1; count 2 recorded today, the next call stores 3.
        rewardAdCount = if (lastRewardAdData?.isToday() == true) {
            rewardAdCount + 1
        } else 1
        // The date must be stored after the count is computed, since the check above reads the
        // previous date.
        lastRewardAdData = System.currentTimeMillis().formatTimestamp()
    }

    fun loadBanner(
        type: AdPlacement<SizedAdConfig>, container: ViewGroup,
        listener: BannerAdLoadListener?,
        callback: BannerAdCallback?, checkContainerValidity: ((BannerAd) -> Boolean)?
    ) {
        DataSource.instance.getAppConfig { global ->
            if (isAdUnlockMode().not()) return@getAppConfig
            val activity = coreContainer.hostActivity ?: return@getAppConfig
            val strategy = type.getStrategy(global.global_ad_config) ?: return@getAppConfig
            // VIP users see no banner unless the strategy explicitly enables ads for VIPs. Banner
            // and feed drop out silently in this case.
            if (strategy.enabled_vip.not() && renvoro.cn.xiafan.data.entity.AppConfig.currentUserInfo?.isVip == true) return@getAppConfig
            val config = type.buildAdConfig(global.global_ad_config, adConfigFactory) ?: return@getAppConfig
            AdServiceRegistry.instance.bannerLoader.load(coreContainer,
                config, object : BannerAdLoadListener {
                override fun onLoadFailed(code: Int, message: String?) {
                    InfocHelper.reportAdEvent(
                        AdAction.AdError, AdFunc.None, type, config.getAdUnitId(), message = "$code,$message"
                    )
                    listener?.onLoadFailed(code, message)
                }

                override fun onLoaded(manager: BannerAd) {
                    listener?.onLoaded(manager)

                    AdServiceRegistry.instance.bannerLoader.show(coreContainer,
                        manager, container, object : BannerAdCallback {
                        override fun onAdAttached(adView: View) {
                            super.onAdAttached(adView)
                            callback?.onAdAttached(adView)
                        }

                        override fun onAdClick() {
                            super.onAdClick()
                            InfocHelper.reportAdEvent(
                                AdAction.ClickDownload,
                                AdFunc.None,
                                type,
                                config.getAdUnitId()
                            )
                            callback?.onAdClick()
                        }

                        override fun onAdShow() {
                            super.onAdShow()
                            InfocHelper.reportAdEvent(
                                AdAction.Show, AdFunc.None, type, config.getAdUnitId()
                            )
                            callback?.onAdShow()
                        }

                        override fun onDislike() {
                            super.onDislike()
                            InfocHelper.reportAdEvent(
                                AdAction.SkipClose,
                                AdFunc.None,
                                type,
                                config.getAdUnitId()
                            )
                            callback?.onDislike()
                        }
                    }, checkContainerValidity)
                    // The first-show time is saved right after show is requested, not when the ad
                    // is actually displayed.
                    config.type.saveAdFirstTime()
                }

                // The loader uses this hash to link the load to its host activity.
                override fun hostHashCode() = activity.hashCode()
            })
            // Preloading only when nothing is cached avoids holding several banners for the same
            // slot.
            if (autoLoadEnabled && AdServiceRegistry.instance.bannerLoader.hasCached(config).not()) {
                AdServiceRegistry.instance.bannerLoader.preload(coreContainer, config)
            }
        }
    }

    fun loadDraw(
        type: AdPlacement<DrawAdSlot>, container: ViewGroup,
        checkContainerValidity: ((DrawAd) -> Boolean),
        callback: DrawAdCallback
    ) {
        DataSource.instance.getAppConfig { global ->
            if (isAdUnlockMode().not()) return@getAppConfig
            val activity = coreContainer.hostActivity
            val strategy = type.getStrategy(global.global_ad_config)
            // A draw ad always answers its callback, so a caller waiting on it is never left
            // hanging. A missing activity or strategy goes to onError; a VIP exclusion or a
            // missing slot goes to onNoAd.
            if (activity == null || strategy == null) {
                callback.onError("activity or strategy is null")
                return@getAppConfig
            }
            if (strategy.enabled_vip.not() && renvoro.cn.xiafan.data.entity.AppConfig.currentUserInfo?.isVip == true) {
                callback.onNoAd()
                return@getAppConfig
            }
            val drawAdSlot = type.buildAdConfig(global.global_ad_config, adConfigFactory)
            if (drawAdSlot == null) {
                callback.onNoAd()
                return@getAppConfig
            }
            AdServiceRegistry.instance.drawLoader.load(coreContainer, drawAdSlot, object : DrawAdLoadListener {
                override fun onLoadFailed(code: Int, message: String?) {
                    InfocHelper.reportAdEvent(
                        AdAction.AdError, AdFunc.None, type, drawAdSlot.getAdUnitId(), message = "$code,$message"
                    )
                    // A null message from the SDK is replaced with a fixed text, because onError
                    // requires a non-null string.
                    callback.onError(message ?: "load ad error")
                }

                override fun onLoaded(ad: DrawAd) {
                    AdServiceRegistry.instance.drawLoader.show(coreContainer,
                        ad, container, checkContainerValidity, object : DrawAdCallback {
                        override fun onError(message: String) {
                            InfocHelper.reportAdEvent(
                                AdAction.AdError,
                                AdFunc.None,
                                type,
                                drawAdSlot.getAdUnitId(),
                                message = message
                            )
                            callback.onError(message)
                        }

                        override fun onAdClick() {
                            InfocHelper.reportAdEvent(
                                AdAction.ClickDownload,
                                AdFunc.None,
                                type,
                                drawAdSlot.getAdUnitId()
                            )
                            callback.onAdClick()
                        }

                        override fun onAdShow() {
                            InfocHelper.reportAdEvent(
                                AdAction.Show, AdFunc.None, type, drawAdSlot.getAdUnitId()
                            )
                            callback.onAdShow()
                        }

                        override fun onDislike() {
                            InfocHelper.reportAdEvent(
                                AdAction.SkipClose,
                                AdFunc.None,
                                type,
                                drawAdSlot.getAdUnitId()
                            )
                            callback.onDislike()
                        }

                        override fun onVideoComplete() {
                            InfocHelper.reportAdEvent(
                                AdAction.CompleteClose,
                                AdFunc.None,
                                type,
                                drawAdSlot.getAdUnitId()
                            )
                            callback.onVideoComplete()
                        }

                        override fun onNoAd() {
                            callback.onNoAd()
                        }

                        override fun onRenderFail(
                            view: View, message: String?, code: Int
                        ) {
                            callback.onRenderFail(view, message, code)
                        }

                        override fun onRenderSuccess(
                            view: View, width: Float, height: Float, containerChanged: Boolean
                        ) {
                            callback.onRenderSuccess(view, width, height, containerChanged)
                        }
                    })
                    drawAdSlot.type.saveAdFirstTime()
                }

                override fun hostHashCode() = activity.hashCode()
            })
            if (autoLoadEnabled && AdServiceRegistry.instance.drawLoader.hasCached(drawAdSlot).not()) {
                AdServiceRegistry.instance.drawLoader.preload(coreContainer, drawAdSlot)
            }
        }
    }

    fun loadFeed(type: AdPlacement<ExpressAdConfig>, container: ViewGroup) {
        DataSource.instance.getAppConfig { global ->
            if (isAdUnlockMode().not()) return@getAppConfig
            val activity = coreContainer.hostActivity ?: return@getAppConfig
            val strategy = type.getStrategy(global.global_ad_config) ?: return@getAppConfig
            if (strategy.enabled_vip.not() && renvoro.cn.xiafan.data.entity.AppConfig.currentUserInfo?.isVip == true) return@getAppConfig
            val feedConfig = type.buildAdConfig(global.global_ad_config, adConfigFactory) ?: return@getAppConfig
            AdServiceRegistry.instance.feedLoader.load(coreContainer,
                feedConfig, object : FeedAdLoadListener {
                // Feed failures are only reported, and no caller callback exists for them. The
                // container stays hidden.
                override fun onLoadFailed(code: Int, message: String?) {
                    InfocHelper.reportAdEvent(
                        AdAction.AdError, AdFunc.None, type, feedConfig.getAdUnitId(), message = "$code,$message"
                    )
                }

                override fun onLoaded(manager: FeedAdPresenter) {
                    AdServiceRegistry.instance.feedLoader.show(coreContainer,
                        manager, container, object : FeedAdCallback {
                        override fun onError(message: String) {
                            InfocHelper.reportAdEvent(
                                AdAction.AdError,
                                AdFunc.None,
                                type,
                                feedConfig.getAdUnitId(),
                                message = message
                            )
                        }

                        override fun onAdClick() {
                            super.onAdClick()
                            InfocHelper.reportAdEvent(
                                AdAction.ClickDownload,
                                AdFunc.None,
                                type,
                                feedConfig.getAdUnitId()
                            )
                        }

                        override fun onAdShow() {
                            super.onAdShow()
                            InfocHelper.reportAdEvent(
                                AdAction.Show, AdFunc.None, type, feedConfig.getAdUnitId()
                            )
                        }

                        override fun onDislike() {
                            super.onDislike()
                            InfocHelper.reportAdEvent(
                                AdAction.SkipClose,
                                AdFunc.None,
                                type,
                                feedConfig.getAdUnitId()
                            )
                        }
                    })
                    feedConfig.type.saveAdFirstTime()
                }

                override fun hostHashCode() = activity.hashCode()
            })
            if (autoLoadEnabled && AdServiceRegistry.instance.feedLoader.hasCached(feedConfig).not()) {
                AdServiceRegistry.instance.feedLoader.preload(coreContainer, feedConfig)
            }
        }
    }

    fun loadZaltalinReward(
        zaltalinConfig: ZaltalinConfig, type: AdPlacement<AdData>, config: AdData, zaltalin: Zaltalin, i: Int = 0,
        onFailed: (Int, () -> Unit) -> Unit, onReward: (Int, AdPlacement<AdData>, AdData?) -> Unit
    ) {
        val dialog = coreContainer.showLoading()
        // Each retry calls this method again with i + 1, which shows a new loading dialog and
        // fetches the config again. The caller decides, through onFailed, whether to invoke this
        // retry, so the number of attempts depends on the caller and i tells it how many have
        // failed.
        val failed = { loadZaltalinReward(zaltalinConfig, type, config, zaltalin, i + 1, onFailed, onReward) }
        DataSource.instance.getAppConfig(coreContainer) { global ->
            if (coreContainer.isReleased()) return@getAppConfig
            // Leaving ad unlock mode while the config loads dismisses the dialog without calling
            // onFailed or onReward, so the caller receives no callback at all.
            if (isAdUnlockMode().not()) {
                dialog.dismissAllowingStateLoss()
                return@getAppConfig
            }
            AdServiceRegistry.instance.rewardVideoAdLoader.loadAd(coreContainer,
                config, object : RewardAdLoadListener {
                override fun onLoadFailed(code: Int, message: String?) {
                    InfocHelper.reportAdShow(
                        AdAction.AdError, AdFunc.UnlockZaltalin, type, config.getAdUnitId(), zaltalin, "$code,$message"
                    )
                    // The failure is reported before this check so that analytics still see it
                    // after the host has finished. Dismissing the dialog and calling back into UI
                    // are skipped once the host is gone.
                    if (coreContainer.isReleased()) return
                    dialog.dismissAllowingStateLoss()
                    onFailed(i, failed)
                }

                override fun onLoaded(ad: RewardAd) {
                    if (coreContainer.isReleased()) return
                    dialog.dismissAllowingStateLoss()
                    AdServiceRegistry.instance.rewardVideoAdLoader.showRewardVideoAd(
                        coreContainer,
                        ad,
                        object : RewardAdEventBase() {
                            override fun onAdClose(isComplete: Boolean) {
                                InfocHelper.reportAdEvent(
                                    if (isComplete) AdAction.CompleteClose else AdAction.SkipClose,
                                    AdFunc.UnlockZaltalin,
                                    type,
                                    config.getAdUnitId(),
                                    zaltalin
                                )
                                if (coreContainer.isReleased()) return
                                if (isComplete) {
                                    // The reward is delivered only after the host resumes, not
                                    // while the full-screen ad is still closing. immediately =
                                    // false defers it even when the host is already resumed. A
                                    // skipped ad (isComplete false) grants nothing.
                                    coreContainer.runWhenHostResumed(immediately = false) {
                                        onReward(i, type, config)
                                    }
                                }
                            }

                            override fun onError(message: String) {
                                InfocHelper.reportAdShow(
                                    AdAction.AdError,
                                    AdFunc.UnlockZaltalin,
                                    type,
                                    config.getAdUnitId(),
                                    zaltalin,
                                    message
                                )
                                if (coreContainer.isReleased()) return
                                onFailed(i, failed)
                            }

                            override fun onAdShow() {
                                super.onAdShow()
                                InfocHelper.reportAdEvent(
                                    AdAction.Show,
                                    AdFunc.UnlockZaltalin,
                                    type,
                                    config.getAdUnitId(),
                                    zaltalin
                                )
                            }

                            override fun onAdVideoBarClick() {
                                InfocHelper.reportAdEvent(
                                    AdAction.ClickDownload,
                                    AdFunc.UnlockZaltalin,
                                    type,
                                    config.getAdUnitId(),
                                    zaltalin
                                )
                            }

                        }
                    )
                    config.type.saveAdFirstTime()
                }

                // Reward loads use the container's hash as the host key, while banner, draw and
                // feed loads use the activity's hash.
                override fun hostHashCode() = coreContainer.hashCode()
            })
            // Preloading runs right after the load request, whatever its result, so the next
            // unlock can use a cached ad. Unlike the other formats, this preload does not first
            // check for a cached ad.
            if (autoLoadEnabled) {
                AdServiceRegistry.instance.rewardVideoAdLoader.preLoadAd(coreContainer, config)
            }
        }
    }

    /**
     * Returns false while the app config is not loaded yet, so every ad path stays inactive until
     * then.
     */
    fun isAdUnlockMode() = DataSource.instance.appConfig?.rawBusinessMode == BusinessMode.AdUnlock
}
