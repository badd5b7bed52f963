/*
 * Shows banner, draw, feed and reward-video ads through the AdServiceRegistry loaders, and decides
 * how a short-drama episode gets unlocked. Every path first fetches the app config through
 * DataSource.getAppConfig and resolves a strategy and an ad config from the AdPlacement. It then
 * loads the ad with a callback that reports each event through InfocHelper, shows the loaded ad in
 * the given container, and marks the placement's first ad time. The isAdUnlockMode check gates all
 * of this, along with the strategy's enabled_vip flag for VIP users. The unlock flow also keeps a
 * per-day count, persisted in MMKV, that limits how often non-VIP users are sent straight to the
 * VIP page.
 */
package app.ad

import android.view.View
import app.config.AppConfig2
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ads.AdServiceRegistry
import ui.container.CoreContainer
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
import com.miravia.support.gromore.banner.BannerLoadCallback
import com.miravia.support.gromore.draw.DrawLoadCallback
import com.miravia.support.gromore.feed.FeedLoadCallback
import com.miravia.support.gromore.reward.RewardLoadCallback
import com.nortara.core.extensions.formatTime
import com.nortara.core.extensions.isToday
import com.nortara.core.extensions.runOnHostResume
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

/**
 * coreContainer supplies the host activity, the loading dialog and the released state checked in
 * callbacks. adConfigFactory is passed to every placement's buildAdConfig and loadAd.
 * autoLoadEnabled lets preloadAds run and starts an extra cache load after each request.
 */
class AdController(val coreContainer: CoreContainer, val adConfigFactory: AdConfig, val autoLoadEnabled: Boolean = false) {
    /**
     * 显示横幅广告
     * */
    fun showBanner(
        type: AdPlacement<SizedAdConfig>, container: ViewGroup,
        listener: BannerLoadCallback? = null,
        callback: BannerAdCallback? = null, checkContainerValidity: ((BannerAd) -> Boolean)? = null
    ) {
        // Delegates straight to loadBanner; when a gate there fails, nothing is shown and neither
        // listener nor callback hears about it.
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
        // Delegates to loadDraw, which, unlike the banner path, reports missing activity, strategy
        // or slot back through callback.
        loadDraw(type, container, checkContainerValidity, callback)
    }

    /**
     * 显示feed广告
     */
    fun showFeed(type: AdPlacement<ExpressAdConfig>, container: ViewGroup) {
        // The container is hidden before any load starts, and no code in this class makes it
        // visible again, so a feed that fails to load leaves it GONE.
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
        // The whole unlock decision runs inside this config callback, with a LoadingDialog passed
        // along for the fetch.
        DataSource.instance.getAppConfig(coreContainer, LoadingDialog()) { global ->
            val strategy = type.getStrategy(global.global_ad_config)
            val config = type.buildAdConfig(global.global_ad_config, adConfigFactory)
            // When ads can unlock and the strategy has enabled_vip, even a successful VIP path
            // still plays a reward ad before onExecute. Otherwise onExecute runs at once with
            // attempt 0 and a config that may be null.
            val onSuccess: () -> Unit = {
                if (isAdUnlockMode() && strategy != null && strategy.enabled_vip && config != null) {
                    loadZaltalinReward(zaltalinConfig, type, config, zaltalin, 0, onFailed, onExecute)
                } else {
                    onExecute(0, type, config)
                }
            }
            // Inside this lambda, the call onNeedReward(onClickWatchAd, onClickVip) resolves to
            // the parameter, because a local val is not in scope in its own initializer. The
            // caller receives two actions: play a reward ad from attempt 0 (only if config
            // exists), or open the VIP page.
            val onNeedReward: () -> Unit = {
                val onClickWatchAd: () -> Unit = {
                    InfocHelper.reportFeatureGuide(
                        UnlockEvent.ZaltalinUnlock,
                        EventAction.Click,
                        ClickTarget.AdUnlock,
                        zaltalin
                    )
                    if (config != null)
                        loadZaltalinReward(zaltalinConfig, type, config, zaltalin, 0, onFailed, onExecute)
                }
                val onClickVip: () -> Unit = {
                    InfocHelper.reportFeatureGuide(
                        UnlockEvent.ZaltalinUnlock,
                        EventAction.Click,
                        ClickTarget.VipUnlock,
                        zaltalin
                    )
                    Navigator.playZaltalinWithVip(coreContainer, ContentType.Zaltalin, zaltalin, callback = { success ->
                        if (success) onSuccess()
                    }, onExecute = {
                        onSuccess()
                    })
                }
                InfocHelper.reportPlayletPlay(
                    InfocEvent.TriggerUnlock,
                    zaltalin,
                    pageType
                )
                onNeedReward(onClickWatchAd, onClickVip)
            }

            // Non-VIP users are sent to the VIP page first while ads can't unlock or the priority limit isn't reached
            if ((isAdUnlockMode().not() || strategy == null || config == null || canShowPriorityVip()) &&
                AppConfig2.currentUserInfo?.isVip != true
            ) {
                // A non-VIP user on this branch gets the caller's choice prompt and the VIP page
                // at the same time.
                onNeedReward()
                // The redirect is counted only when an ad could have been offered. Example: with a
                // cap of 3, the first three such redirects today go through this branch; after the
                // third callback, canShowPriorityVip is false and later calls only reach
                // onNeedReward below.
                Navigator.playZaltalinWithVip(coreContainer, ContentType.Zaltalin, zaltalin, callback = { success ->
                    if (isAdUnlockMode() && strategy != null && config != null) {
                        recordRewardAdShown()
                    }
                    if (success) onSuccess()
                }, onExecute = {
                    onSuccess()
                })
                // Returning here keeps the fall-through below from prompting the user a second
                // time.
                return@getAppConfig
            }
            // VIP users go to onSuccess, which may still play a reward ad when the strategy's
            // enabled_vip is set.
            if (AppConfig2.currentUserInfo?.isVip == true)
                onSuccess()
            else
                onNeedReward()
        }
    }

    fun canShowPriorityVip(): Boolean {
        // Returns true while today's count of priority VIP redirects is below the configured cap,
        // which falls back to 3 when the app config is missing or has no value. Example: with the
        // default cap of 3, counts 0, 1 and 2 return true and 3 returns false. The count is only
        // reset by recordRewardAdShown, but a count recorded on an earlier day is treated as 0.
        val count = if (lastRewardAdDate?.isToday() == true) rewardAdCount else 0
        // Elvis binds tighter than <, so this reads count < (cap ?: 3).
        return count < DataSource.instance.appConfig?.reward_ad_priority_vip_max ?: 3
    }

    fun preloadAds(vararg types: AdPlacement<*>?) {
        // Does nothing unless ads unlock content, auto-loading is on, and at least one placement
        // was passed. Null entries are allowed and are skipped by the safe call below.
        if (isAdUnlockMode().not() || autoLoadEnabled.not() || types.isEmpty()) return
        DataSource.instance.getAppConfig { global ->
            if (coreContainer.isReleased()) return@getAppConfig
            // Rechecked after the config arrives, because isAdUnlockMode reads
            // DataSource.instance.appConfig, which the fetch may have just set.
            if (isAdUnlockMode() && types.isNotEmpty()) {
                // Loading waits until the host lifecycle reaches CREATED; with no host activity,
                // nothing is preloaded.
                coreContainer.hostActivity?.lifecycleScope?.launchWhenCreated {
                    for (type in types) {
                        type?.loadAd(coreContainer, global.global_ad_config, adConfigFactory)
                    }
                }
            }
        }
    }

    // Read lazily from MMKV and written back on every change
    var lastRewardAdDate: String? = null
        get() {
            // Null means "not read yet". If MMKV also holds no date, the store is read again on
            // each access.
            if (field == null) {
                field = MMKV.defaultMMKV().getString("lastPriorityNavVipWhenRewardAdData", null)
            }
            return field
        }
        set(value) {
            field = value
            // Persisted under the same key the getter reads, so the date survives restarts. Its
            // format is whatever formatTime produces and isToday accepts.
            MMKV.defaultMMKV().encode("lastPriorityNavVipWhenRewardAdData", value)
        }

    var rewardAdCount: Int = -1
        get() {
            // -1 marks "not read yet"; a missing key reads as 0.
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
        // Same-day calls add one; any other stored date restarts at 1. Example: count 3 stored
        // yesterday gives 1 today, not 4.
        rewardAdCount = if (lastRewardAdDate?.isToday() == true) {
            rewardAdCount + 1
        } else 1
        // The date is rewritten on every call, so it always names the day the current count
        // belongs to.
        lastRewardAdDate = formatTime(System.currentTimeMillis())
    }

    fun loadBanner(
        type: AdPlacement<SizedAdConfig>, container: ViewGroup,
        listener: BannerLoadCallback?,
        callback: BannerAdCallback?, checkContainerValidity: ((BannerAd) -> Boolean)?
    ) {
        // Each gate below returns silently: not in ad-unlock mode, no host activity, no strategy,
        // a VIP user whose strategy excludes VIPs, or no buildable config.
        DataSource.instance.getAppConfig { global ->
            if (isAdUnlockMode().not()) return@getAppConfig
            val activity = coreContainer.hostActivity ?: return@getAppConfig
            val strategy = type.getStrategy(global.global_ad_config) ?: return@getAppConfig
            if (strategy.enabled_vip.not() && AppConfig2.currentUserInfo?.isVip == true) return@getAppConfig
            val config = type.buildAdConfig(global.global_ad_config, adConfigFactory) ?: return@getAppConfig
            // Load errors are reported with "code,message" before being passed to listener.
            AdServiceRegistry.bannerLoader.loadAd(coreContainer,
                config, object : BannerLoadCallback {
                override fun onAdError(code: Int, message: String?) {
                    InfocHelper.reportAdShow(
                        AdAction.AdError, AdFunc.None, type, config.adUnitId, errCode = "$code,$message"
                    )
                    listener?.onAdError(code, message)
                }

                // The listener hears about the load first; the ad is then shown in container, and
                // checkContainerValidity is passed to showAd.
                override fun onAdLoaded(manager: BannerAd) {
                    listener?.onAdLoaded(manager)

                    AdServiceRegistry.bannerLoader.showAd(coreContainer,
                        manager, container, object : BannerAdCallback {
                        override fun onAdAttached(adView: View) {
                            super.onAdAttached(adView)
                            callback?.onAdAttached(adView)
                        }

                        override fun onAdClick() {
                            super.onAdClick()
                            InfocHelper.reportAdShow(
                                AdAction.ClickDownload,
                                AdFunc.None,
                                type,
                                config.adUnitId
                            )
                            callback?.onAdClick()
                        }

                        override fun onAdShow() {
                            super.onAdShow()
                            InfocHelper.reportAdShow(
                                AdAction.Show, AdFunc.None, type, config.adUnitId
                            )
                            callback?.onAdShow()
                        }

                        override fun onDislike() {
                            super.onDislike()
                            InfocHelper.reportAdShow(
                                AdAction.SkipClose,
                                AdFunc.None,
                                type,
                                config.adUnitId
                            )
                            callback?.onDislike()
                        }
                    }, checkContainerValidity)
                    // The first-ad time is saved as soon as showAd is called, without waiting for
                    // onAdShow.
                    config.type.saveAdFirstTime()
                }

                // Ties this request to the host activity's identity.
                override fun getContainerHashCode() = activity.hashCode()
            })
            // Runs right after loadAd is called, not after it completes. It starts a background
            // load for the next request only when no cache is ready.
            if (autoLoadEnabled && AdServiceRegistry.bannerLoader.hasReadyCache(config).not()) {
                AdServiceRegistry.bannerLoader.load(coreContainer, config)
            }
        }
    }

    fun loadDraw(
        type: AdPlacement<DrawAdSlot>, container: ViewGroup,
        checkContainerValidity: ((DrawAd) -> Boolean),
        callback: DrawAdCallback
    ) {
        // Unlike the banner path, failures here reach callback: onError for a missing activity or
        // strategy, onNoAd for an excluded VIP or a missing slot. Only the business-mode gate
        // returns with no callback.
        DataSource.instance.getAppConfig { global ->
            if (isAdUnlockMode().not()) return@getAppConfig
            val activity = coreContainer.hostActivity
            val strategy = type.getStrategy(global.global_ad_config)
            if (activity == null || strategy == null) {
                callback.onError("activity or strategy is null")
                return@getAppConfig
            }
            if (strategy.enabled_vip.not() && AppConfig2.currentUserInfo?.isVip == true) {
                callback.onNoAd()
                return@getAppConfig
            }
            val drawAdSlot = type.buildAdConfig(global.global_ad_config, adConfigFactory)
            if (drawAdSlot == null) {
                callback.onNoAd()
                return@getAppConfig
            }
            AdServiceRegistry.drawLoader.loadAd(coreContainer, drawAdSlot, object : DrawLoadCallback {
                override fun onError(code: Int, message: String?) {
                    InfocHelper.reportAdShow(
                        AdAction.AdError, AdFunc.None, type, drawAdSlot.adUnitId, errCode = "$code,$message"
                    )
                    // A null loader message is replaced with a fixed text so callback.onError
                    // always gets a string.
                    callback.onError(message ?: "load ad error")
                }

                override fun onSuccess(ad: DrawAd) {
                    // Show, click, dislike and video completion are reported before being
                    // forwarded. No-ad and render results are forwarded without a report.
                    AdServiceRegistry.drawLoader.showAd(coreContainer,
                        ad, container, checkContainerValidity, object : DrawAdCallback {
                        override fun onError(message: String) {
                            InfocHelper.reportAdShow(
                                AdAction.AdError,
                                AdFunc.None,
                                type,
                                drawAdSlot.adUnitId,
                                errCode = message
                            )
                            callback.onError(message)
                        }

                        override fun onAdClick() {
                            InfocHelper.reportAdShow(
                                AdAction.ClickDownload,
                                AdFunc.None,
                                type,
                                drawAdSlot.adUnitId
                            )
                            callback.onAdClick()
                        }

                        override fun onAdShow() {
                            InfocHelper.reportAdShow(
                                AdAction.Show, AdFunc.None, type, drawAdSlot.adUnitId
                            )
                            callback.onAdShow()
                        }

                        override fun onDislike() {
                            InfocHelper.reportAdShow(
                                AdAction.SkipClose,
                                AdFunc.None,
                                type,
                                drawAdSlot.adUnitId
                            )
                            callback.onDislike()
                        }

                        override fun onVideoComplete() {
                            InfocHelper.reportAdShow(
                                AdAction.CompleteClose,
                                AdFunc.None,
                                type,
                                drawAdSlot.adUnitId
                            )
                            callback.onVideoComplete()
                        }

                        override fun onNoAd() {
                            callback.onNoAd()
                        }

                        override fun onRenderFail(
                            view: View?, message: String?, code: Int
                        ) {
                            callback.onRenderFail(view, message, code)
                        }

                        override fun onRenderSuccess(
                            view: View?, width: Float, height: Float, containerChanged: Boolean
                        ) {
                            callback.onRenderSuccess(view, width, height, containerChanged)
                        }
                    })
                    // Marked as soon as showAd is called, as in the banner path.
                    drawAdSlot.type.saveAdFirstTime()
                }

                override fun getContainerHashCode() = activity.hashCode()
            })
            // Same follow-up cache load as the banner path, using the draw loader's cache check.
            if (autoLoadEnabled && AdServiceRegistry.drawLoader.isCacheReady(drawAdSlot).not()) {
                AdServiceRegistry.drawLoader.load(coreContainer, drawAdSlot)
            }
        }
    }

    fun loadFeed(type: AdPlacement<ExpressAdConfig>, container: ViewGroup) {
        // The caller gets no callback on this path; every outcome is only reported, and a failed
        // gate leaves the container hidden.
        DataSource.instance.getAppConfig { global ->
            if (isAdUnlockMode().not()) return@getAppConfig
            val activity = coreContainer.hostActivity ?: return@getAppConfig
            val strategy = type.getStrategy(global.global_ad_config) ?: return@getAppConfig
            if (strategy.enabled_vip.not() && AppConfig2.currentUserInfo?.isVip == true) return@getAppConfig
            val feedConfig = type.buildAdConfig(global.global_ad_config, adConfigFactory) ?: return@getAppConfig
            AdServiceRegistry.feedLoader.loadAd(coreContainer,
                feedConfig, object : FeedLoadCallback {
                override fun onError(code: Int, message: String?) {
                    // A load error is only reported; the container that showFeed set to GONE stays
                    // hidden.
                    InfocHelper.reportAdShow(
                        AdAction.AdError, AdFunc.None, type, feedConfig.adUnitId, errCode = "$code,$message"
                    )
                }

                override fun onSuccess(manager: FeedAdPresenter) {
                    AdServiceRegistry.feedLoader.showAd(coreContainer,
                        manager, container, object : FeedAdCallback {
                        // Render errors are likewise only reported, with the loader's message as
                        // the error code.
                        override fun onError(message: String) {
                            InfocHelper.reportAdShow(
                                AdAction.AdError,
                                AdFunc.None,
                                type,
                                feedConfig.adUnitId,
                                errCode = message
                            )
                        }

                        override fun onAdClick() {
                            super.onAdClick()
                            InfocHelper.reportAdShow(
                                AdAction.ClickDownload,
                                AdFunc.None,
                                type,
                                feedConfig.adUnitId
                            )
                        }

                        override fun onAdShow() {
                            super.onAdShow()
                            InfocHelper.reportAdShow(
                                AdAction.Show, AdFunc.None, type, feedConfig.adUnitId
                            )
                        }

                        override fun onDislike() {
                            super.onDislike()
                            InfocHelper.reportAdShow(
                                AdAction.SkipClose,
                                AdFunc.None,
                                type,
                                feedConfig.adUnitId
                            )
                        }
                    })
                    // Marked as soon as showAd is called, as in the other paths.
                    feedConfig.type.saveAdFirstTime()
                }

                override fun getContainerHashCode() = activity.hashCode()
            })
            // Same follow-up cache load as the banner and draw paths.
            if (autoLoadEnabled && AdServiceRegistry.feedLoader.isCacheReady(feedConfig).not()) {
                AdServiceRegistry.feedLoader.load(coreContainer, feedConfig)
            }
        }
    }

    fun loadZaltalinReward(
        zaltalinConfig: ZaltalinConfig, type: AdPlacement<AdData>, config: AdData, zaltalin: Zaltalin, i: Int = 0,
        onFailed: (Int, () -> Unit) -> Unit, onReward: (Int, AdPlacement<AdData>, AdData?) -> Unit
    ) {
        // i counts attempts from 0. The failed lambda retries with i + 1; onFailed decides whether
        // and when to call it, and this method sets no retry limit.
        val dialog = coreContainer.showLoading()
        val failed = { loadZaltalinReward(zaltalinConfig, type, config, zaltalin, i + 1, onFailed, onReward) }
        // The loading dialog is shown before the config fetch and is dismissed on the mode gate,
        // on load failure and before the ad is shown.
        DataSource.instance.getAppConfig(coreContainer) { global ->
            if (coreContainer.isReleased()) return@getAppConfig
            if (isAdUnlockMode().not()) {
                dialog.dismissAllowingStateLoss()
                return@getAppConfig
            }
            AdServiceRegistry.rewardVideoAdLoader.loadAd(coreContainer,
                config, object : RewardLoadCallback {
                // Reports the error tagged as a drama unlock, then hands onFailed the current
                // attempt index and the retry.
                override fun onLoadFail(code: Int, message: String?) {
                    InfocHelper.reportAdShow(
                        AdAction.AdError, AdFunc.UnlockZaltalin, type, config.adUnitId, zaltalin, "$code,$message"
                    )
                    if (coreContainer.isReleased()) return
                    dialog.dismissAllowingStateLoss()
                    onFailed(i, failed)
                }

                override fun onLoadSuccess(ad: RewardAd) {
                    // The dialog is closed before the full-screen ad starts so it does not sit
                    // over the ad.
                    if (coreContainer.isReleased()) return
                    dialog.dismissAllowingStateLoss()
                    AdServiceRegistry.rewardVideoAdLoader.showRewardVideoAd(
                        coreContainer,
                        ad,
                        object : RewardAdEventBase() {
                            override fun onAdClose(isComplete: Boolean) {
                                // A watched-to-end close is reported as CompleteClose and a
                                // skipped one as SkipClose.
                                InfocHelper.reportAdShow(
                                    if (isComplete) AdAction.CompleteClose else AdAction.SkipClose,
                                    AdFunc.UnlockZaltalin,
                                    type,
                                    config.adUnitId,
                                    zaltalin
                                )
                                if (coreContainer.isReleased()) return
                                if (isComplete) {
                                    // The reward is delivered only after the host resumes, not
                                    // while the full-screen ad is still closing; a host already
                                    // resumed gets it at once. A skipped ad (isComplete false)
                                    // grants nothing.
                                    coreContainer.runOnHostResume(skipImmediate = false) {
                                        onReward(i, type, config)
                                    }
                                }
                            }

                            // A playback error after loading also goes through onFailed with the
                            // same attempt index; the dialog was already dismissed on load
                            // success.
                            override fun onError(message: String) {
                                InfocHelper.reportAdShow(
                                    AdAction.AdError,
                                    AdFunc.UnlockZaltalin,
                                    type,
                                    config.adUnitId,
                                    zaltalin,
                                    message
                                )
                                if (coreContainer.isReleased()) return
                                onFailed(i, failed)
                            }

                            override fun onAdShow() {
                                super.onAdShow()
                                InfocHelper.reportAdShow(
                                    AdAction.Show,
                                    AdFunc.UnlockZaltalin,
                                    type,
                                    config.adUnitId,
                                    zaltalin
                                )
                            }

                            override fun onAdVideoBarClick() {
                                InfocHelper.reportAdShow(
                                    AdAction.ClickDownload,
                                    AdFunc.UnlockZaltalin,
                                    type,
                                    config.adUnitId,
                                    zaltalin
                                )
                            }

                        }
                    )
                    // Marked as soon as the show call is made, as in the other paths.
                    config.type.saveAdFirstTime()
                }

                // This path ties the request to the container itself, not to its host activity as
                // the other paths do.
                override fun getContainerHashCode() = coreContainer.hashCode()
            })
            // Unlike the other paths, a further load starts whenever auto-loading is on, with no
            // cache-ready check.
            if (autoLoadEnabled) {
                AdServiceRegistry.rewardVideoAdLoader.load(coreContainer, config)
            }
        }
    }

    /**
     * Stays false while no app config has been loaded, so every ad path above remains off until a
     * config with the AdUnlock mode arrives.
     */
    fun isAdUnlockMode() = DataSource.instance.appConfig?.rawBusinessMode == BusinessMode.AdUnlock
}
