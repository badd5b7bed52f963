/*
 * Starts a draw ad in the controls' ad container for one player container and reacts to its
 * outcome. Each callback first checks that this container is still the view's current raw player
 * container, and it ignores results for any other. Errors and no-fill hide and reset the cover,
 * then request a new ad. A finished ad video can trigger an automatic unlock driven by the app
 * config.
 */
package renvoro.cn.xiafan.zaltalin

import app.ad.AdPlacement
import ads.draw.DrawAdCallback
import ads.draw.DrawAdSlot
import android.view.View
import com.nortara.core.extensions.findHost
import zaltalin.ZaltalinUtil
import renvoro.cn.xiafan.data.DataSource

class DrawAdLoader(
    private val view: ZaltalinPlayerControlsView,
    private val placement: AdPlacement<DrawAdSlot>,
    private val container: View
) : () -> Unit {
    override fun invoke() {

        view.binding.dragExitLayout.apply {
            // The drag distance needed to exit is 6.5% of the layout height, so a height of 1920
            // px gives 124.8 px.
            dragExitDistance = measuredHeight * 0.065f
        }

        view.adLoader.showDraw(
            placement,
            view.binding.flDrawAdContainer,
            {
                // A predicate passed to showDraw that reports whether this container is still the
                // current one.
                container == view.currentRawPlayerContainer
            },
            object : DrawAdCallback {
                // Lets the auto unlock run at most once per callback object.
                var enableAutoUnlock = true

                override fun onAdShow() {
                }

                override fun onError(error: String) {
                    if (container == view.currentRawPlayerContainer) {
                        view.setCoverVisible(false)
                        view.resetCover()
                        view.reloadDrawAd()
                    }
                }

                override fun onVideoComplete() {
                    if (container == view.currentRawPlayerContainer) {
                        // 开启信息流自动解锁后播放结束再次解锁
                        if (enableAutoUnlock && view.isAutoUnlockEnabled) {
                            DataSource.instance.getAppConfig(
                                view.findHost()
                            ) { appConfig ->
                                val zaltalinConfig = appConfig.zaltalin_config ?: return@getAppConfig
                                // Unlocks only when the config grants a positive count; a missing
                                // host, page source, current item or interaction ends the unlock
                                // silently.
                                if (zaltalinConfig.draw_ad_unlock_count > 0) {
                                    ZaltalinUtil.unlockZaltalin(
                                        view.findHost() ?: return@getAppConfig,
                                        view.playerSupplier?.invoke() ?: return@getAppConfig,
                                        zaltalinConfig.draw_ad_unlock_count,
                                        zaltalinConfig,
                                        view.currentZaltalin?.copy() ?: return@getAppConfig,
                                        view.currentInteraction ?: return@getAppConfig,
                                        true
                                    )
                                }
                            }
                        }
                        // Cleared even when the unlock was skipped, so later completions of the
                        // same ad never unlock.
                        enableAutoUnlock = false
                    }
                }

                override fun onNoAd() {
                    // Same recovery as onError: hide and reset the cover, then load a new ad.
                    if (container == view.currentRawPlayerContainer) {
                        view.setCoverVisible(false)
                        view.resetCover()
                        view.reloadDrawAd()
                    }
                }

                // These overrides only delegate to the interface defaults.
                override fun onDislike() {
                    super.onDislike()
                }

                override fun onAdClick() {
                    super.onAdClick()
                }

                override fun onRenderFail(
                    adView: View?,
                    message: String?,
                    code: Int
                ) {
                    super.onRenderFail(adView, message, code)
                }

                override fun onRenderSuccess(
                    adView: View?,
                    width: Float,
                    height: Float,
                    renderFailed: Boolean
                ) {
                    super.onRenderSuccess(adView, width, height, renderFailed)
                }
            }
        )
    }
}
