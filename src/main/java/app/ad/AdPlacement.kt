/*
 * Turns remote ad settings into load requests for named ad slots, with one ready-made placement
 * object per slot kept in the companion. A call to loadAd gets the placement's loader, then takes
 * the slot's AdStrategy from GlobalAdConfig and a typed generator from the AdConfig factory.
 * generateAdConfig checks that strategy and picks an ad id, and the generator builds the typed
 * config that goes to the loader. All placements share one rotation map in AdRotationStore, keyed
 * by the id config's hashCode, which decides which alternating id is used next.
 */
package app.ad

import app.ads.AdServiceRegistry
import com.miravia.support.gromore.banner.BannerLoader
import com.miravia.support.gromore.draw.DrawLoader
import com.miravia.support.gromore.feed.FeedLoader
import com.miravia.support.gromore.interstitial.InterstitialLoader
import com.miravia.support.gromore.reward.RewardVideoAdLoader
import com.nortara.core.extensions.logDebug
import ads.AdLoader
import ads.BaseAdConfig
import feedad.ExpressAdConfig
import ads.banner.SizedAdConfig
import ads.draw.DrawAdSlot
import ads.interstitial.InterstitialAdConfig
import ads.reward.AdData
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.entity.AdIdConfig
import renvoro.cn.xiafan.data.entity.AdStrategy
import renvoro.cn.xiafan.data.entity.GlobalAdConfig
import ui.container.CoreContainer

abstract class AdPlacement <T : BaseAdConfig>(
    val type: String,
    private val index: Int = 0,
) {
    /**
     * Each placement is a singleton. Several share the "reward_ad" type and strategy but differ in
     * index, loader, generator and the ad id they pick.
     */
    companion object {
        /**
         * splashAd does not override loader, so it stays null and loadAd returns at once. Only
         * buildAdConfig yields a result for it.
         */
        val splashAd = object : AdPlacement<mediation.splash.AdConfig>("splash_ad") {
            override fun getStrategy(config: GlobalAdConfig?) = config?.splash_ad
            override fun createGenerator(factory: AdConfig) = factory.splashGenerator()
        }
        val rewardAd = object : AdPlacement<AdData>("reward_ad", 1) {
            override val loader: RewardVideoAdLoader get() = AdServiceRegistry.rewardVideoAdLoader
            override fun getStrategy(config: GlobalAdConfig?) = config?.reward_ad
            override fun createGenerator(factory: AdConfig) = factory.rewardGenerator()
        }
        /**
         * Reuses the reward strategy but loads it as an interstitial with id2, so the
         * alternating-id rotation in selectAdId never applies here.
         */
        val rewardAdSecondary = object : AdPlacement<InterstitialAdConfig>("reward_ad", 2) {
            override val loader: InterstitialLoader get() = AdServiceRegistry.interstitialLoader
            override fun getStrategy(config: GlobalAdConfig?) = config?.reward_ad
            override fun createGenerator(factory: AdConfig) = factory.interstitialGenerator()
            override fun selectAdId(adStrategy: AdStrategy, config: AdIdConfig?) = config?.id2
        }
        val rewardAdTertiary = object : AdPlacement<InterstitialAdConfig>("reward_ad", 3) {
            // Declared with an initializer rather than a getter, so the registry is read once when
            // this object is built. The other placements read it on every access.
            override val loader: InterstitialLoader = AdServiceRegistry.interstitialLoader
            override fun getStrategy(config: GlobalAdConfig?) = config?.reward_ad
            override fun createGenerator(factory: AdConfig) = factory.interstitialGenerator()
            override fun selectAdId(adStrategy: AdStrategy, config: AdIdConfig?) = config?.id3
        }
        val mainDialogAd = object : AdPlacement<InterstitialAdConfig>("main_dialog_ad") {
            override val loader: InterstitialLoader get() = AdServiceRegistry.interstitialLoader
            override fun getStrategy(config: GlobalAdConfig?) = config?.main_dialog_ad
            override fun createGenerator(factory: AdConfig) = factory.interstitialGenerator()
        }
        val scanDialogAd = object : AdPlacement<InterstitialAdConfig>("scan_dialog_ad") {
            override val loader: InterstitialLoader get() = AdServiceRegistry.interstitialLoader
            override fun getStrategy(config: GlobalAdConfig?) = config?.scan_dialog_ad
            override fun createGenerator(factory: AdConfig) = factory.interstitialGenerator()
        }
        val recommendDrawAd = object : AdPlacement<DrawAdSlot>("recommend_draw_ad") {
            override val loader: DrawLoader get() = AdServiceRegistry.drawLoader
            override fun getStrategy(config: GlobalAdConfig?) = config?.recommend_draw_ad
            override fun createGenerator(factory: AdConfig) = factory.drawGenerator()
        }
        val detailsDrawAd = object : AdPlacement<DrawAdSlot>("details_draw_ad") {
            override val loader: DrawLoader get() = AdServiceRegistry.drawLoader
            override fun getStrategy(config: GlobalAdConfig?) = config?.details_draw_ad
            override fun createGenerator(factory: AdConfig) = factory.drawGenerator()
        }
        val meFeedAd = object : AdPlacement<ExpressAdConfig>("me_feed_ad") {
            override val loader: FeedLoader get() = AdServiceRegistry.feedLoader
            override fun getStrategy(config: GlobalAdConfig?) = config?.me_feed_ad
            override fun createGenerator(factory: AdConfig) = factory.feedGenerator()
        }
        val categoryZaltalinBannerAd = object : AdPlacement<SizedAdConfig>("category_zaltalin_banner_ad") {
            override val loader: BannerLoader get() = AdServiceRegistry.bannerLoader
            override fun getStrategy(config: GlobalAdConfig?) = config?.category_zaltalin_banner_ad
            override fun createGenerator(factory: AdConfig) = factory.bannerGenerator()
        }
        val zaltalinDetailsBannerAd = object : AdPlacement<SizedAdConfig>("zaltalin_details_banner_ad") {
            override val loader: BannerLoader get() = AdServiceRegistry.bannerLoader
            override fun getStrategy(config: GlobalAdConfig?) = config?.zaltalin_details_banner_ad
            override fun createGenerator(factory: AdConfig) = factory.bannerGenerator()
        }
        // 短剧解锁 feed 广告，用于 ZaltalinUnlockDialog
        val zaltalinUnlockFeedAd = object : AdPlacement<ExpressAdConfig>("zaltalin_unlock_feed_ad") {
            override val loader: FeedLoader get() = AdServiceRegistry.feedLoader
            override fun getStrategy(config: GlobalAdConfig?) = config?.zaltalin_unlock_feed_ad
            override fun createGenerator(factory: AdConfig) = factory.feedGenerator()
        }
    }
    abstract fun getStrategy(config: GlobalAdConfig?): AdStrategy?
    abstract fun createGenerator(factory: AdConfig): AdConfigGenerator<T>
    /**
     * Stays null unless a placement overrides it, and loadAd then does nothing.
     */
    open val loader: AdLoader<T>? = null
    /**
     * Returns null if any gate fails: no strategy, disabled, no type, probability exactly 0, or
     * the install-age delay not yet reached. Other probability values are not checked here.
     */
    fun generateAdConfig(strategy: AdStrategy?, generator: AdConfigGenerator<T>): T? {
        if (strategy == null || !strategy.enabled || strategy.type == null) return null
        if (strategy.probability == 0) {
            return null
        }
        // The delay is compared in minutes since install. For example, delay 30 with the app
        // installed 12 minutes ago gives null, and 45 minutes passes.
        if (strategy.delay > 0 && DataSource.instance.getAppInstallMinute() < strategy.delay) {
            return null
        }
        // A null id from selectAdId, for example when there is no current id config, stops the
        // build before the generator is called.
        val adId = selectAdId(strategy,  strategy.getCurrentIdConfig()) ?: return null
        logDebug("AdStrategy generatorAdConfig adId:$adId")
        return generator.create(strategy.type,  adId)
    }
    /**
     * Rotates through alternating_ids when the list is non-empty, and otherwise returns the plain
     * id. With three ids the first call returns index 0, then 1, then 2; index 2 reaches count -
     * 1, so the next call goes back to 0.
     */
    open fun selectAdId(adStrategy: AdStrategy, config: AdIdConfig?): String? {
        val alternatingIds = config?.alternating_ids
        val count = alternatingIds?.size ?: 0
        if (count > 0) {
            // The rotation slot is keyed by hashCode, so any configs with equal hashCodes share
            // one position. A null config uses key 0.
            val key = config?.hashCode() ?: 0
            val indexMao = AdRotationStore.indexMap()
            val currentIndex = indexMao.get(key)
            val nextIndex = when {
                // 未记录、无效或已到末尾时，从第一个重新轮询
                currentIndex == null || currentIndex < 0 || currentIndex >= count - 1 -> 0
                else -> currentIndex + 1
            }
            // The chosen index is stored before it is returned, so the next call continues from
            // this one.
            indexMao[key] = nextIndex
            return config?.alternating_ids?.getOrNull(nextIndex)
        }
        return config?.id
    }
    /**
     * The strategy is looked up from the global config and the generator is made from the factory
     * on every call. Nothing is cached.
     */
    open fun buildAdConfig(config: GlobalAdConfig?, factory: AdConfig) = generateAdConfig(getStrategy(config), createGenerator(factory))
    /**
     * The loader is checked first, so placements without one never build a config and never
     * advance the id rotation.
     */
    open fun loadAd(container: CoreContainer?, config: GlobalAdConfig?, factory: AdConfig) {
        val loader = loader ?: return
        val adConfig = buildAdConfig(config, factory) ?: return
        loader.load(container, adConfig)
    }
}
