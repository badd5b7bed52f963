package ads.banner

import ads.AdShowable
import android.view.View
import android.view.ViewGroup
import app.common.DebugLog
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import ui.container.CoreContainer

/**
 * Wraps one loaded express banner for its ad unit and places its view into a caller-supplied
 * container.
 */
class BannerAd(
    val adUnitId: String,
    val bannerAd: TTNativeExpressAd
) : AdShowable<BannerAdCallback, BannerAd> {
    private val TAG = "BannerAd"

    fun isReady2(): Boolean {
        return bannerAd.mediationManager.isReady
    }

    override fun show(
        coreContainer: CoreContainer,
        callback: BannerAdCallback,
        container: ViewGroup?,
        shouldShow: ((BannerAd) -> Boolean)?
    ) {
        // When a predicate is given and rejects this ad, nothing is registered, rendered or
        // attached.
        if (shouldShow != null && !shouldShow.invoke(this)) {
            return
        }
        DebugLog.info(TAG, "BannerAd [showAd] BannerAd mode = " + bannerAd.imageMode)
        bannerAd.setDislikeCallback(
            coreContainer.activity, DislikeCallback(callback, shouldShow, this, container)
        )
        // Every listener event is dropped once canShow fails, so callbacks never reach a container
        // that can no longer show.
        bannerAd.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                if (!isAvailable(coreContainer)) return
                DebugLog.info(TAG, "BannerAd [showAd] onAdClick")
                callback.onAdClick()
            }

            override fun onAdShow(view: View?, type: Int) {
                if (!isAvailable(coreContainer)) return
                DebugLog.info(TAG, "BannerAd [showAd] onAdShow")
                callback.onAdShow()
            }

            override fun onRenderFail(
                view: View?,
                msg: String?,
                code: Int
            ) {
                if (!isAvailable(coreContainer)) return
                DebugLog.info(TAG, "BannerAd [showAd] onRenderFail")
                callback.onRenderFail(view, msg, code)
            }

            override fun onRenderSuccess(
                view: View?,
                width: Float,
                height: Float
            ) {
                if (!isAvailable(coreContainer)) return
                DebugLog.info(
                    TAG,
                    "BannerAd [showAd] onRenderSuccess" + ",isExpress:" + bannerAd.mediationManager.isExpress + ",container:" + (container?.hashCode()
                        ?: 0)
                )
                callback.onRenderSuccess(view, width, height)
            }
        })
        // Rendering starts before the view is attached; render results arrive through the listener
        // above.
        bannerAd.render()
        // Checked again after render so the view is not attached when showing is no longer
        // allowed.
        if (!isAvailable(coreContainer)) return
        val adView = bannerAd.expressAdView
        DebugLog.info(TAG, "BannerAd [showAd] addView:" + adView?.hashCode())
        if (adView != null && container != null) {
            // Detach the ad view from any previous parent before adding it to the container
            val parent = adView.parent as? ViewGroup
            parent?.removeView(adView)
            container.visibility = View.VISIBLE
            // The container holds only this banner; earlier children are cleared.
            container.removeAllViews()
            container.addView(adView)
            callback.onAdAttached(adView)
        }
    }

    /**
     * On dislike the caller is always told, but the container is hidden only while the predicate,
     * if any, still accepts the ad.
     */
    class DislikeCallback(
        private val callback: BannerAdCallback,
        private val shouldShow: ((BannerAd) -> Boolean)?,
        private val bannerAd: BannerAd,
        private val container: ViewGroup?
    ) :
        TTAdDislike.DislikeInteractionCallback {
        override fun onSelected(
            position: Int,
            value: String?,
            enforce: Boolean
        ) {
            callback.onDislike()
            if (shouldShow != null && !shouldShow.invoke(bannerAd)) {
                return
            }
            container?.removeAllViews()
            container?.visibility = View.GONE
        }

        override fun onCancel() = Unit

        override fun onShow() = Unit
    }
}
