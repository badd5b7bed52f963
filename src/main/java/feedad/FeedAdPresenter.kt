package feedad

import ads.AdShowable
import android.view.View
import android.view.ViewGroup
import app.common.DebugLog
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import ui.container.CoreContainer

/**
 * Wraps one loaded feed ad and renders it into a caller-supplied container; the express render
 * listener decides when the ad view is attached.
 */
class FeedAdPresenter(
    val adUnitId: String,
    private val feedAd: TTFeedAd
) : AdShowable<FeedAdCallback, FeedAdPresenter> {
    private val tag = "FeedAd"

    override fun isAvailable(coreContainer: CoreContainer): Boolean {
        return super.isAvailable(coreContainer)
    }

    override fun show(
        coreContainer: CoreContainer,
        callback: FeedAdCallback,
        container: ViewGroup?,
        predicate: ((presenter: FeedAdPresenter) -> Boolean)?
    ) {
        // When the ad is not ready, the error is reported only if the host can still show;
        // otherwise the call returns silently.
        if (!isReady()) {
            if (isAvailable(coreContainer)) {
                DebugLog.info(tag, "FeedAd [showAd] FeedAd is not ready")
                callback.onError("FeedAd is not ready")
            }
            return
        }

        DebugLog.info(tag, "FeedAd [showAd] FeedAd mode = ${feedAd.imageMode}")
        feedAd.setDislikeCallback(coreContainer.getActivity(), DislikeListener(container, callback))
        feedAd.setExpressRenderListener(object : MediationExpressRenderListener {
            override fun onRenderSuccess(p0: View?, p1: Float, p2: Float, p3: Boolean) {
                // Each render callback is dropped once the host can no longer show, so a late
                // result never touches a gone screen.
                if (!isAvailable(coreContainer)) {
                    return
                }

                container?.visibility = View.VISIBLE
                val t = feedAd.adView
                // The ad view may still sit in an earlier parent; it must be detached first,
                // because adding a view that already has a parent throws.
                val parent = t.parent as? ViewGroup?
                parent?.removeView(t)
                // Clears any previous ad so the container holds exactly one ad view.
                container?.removeAllViews()
                container?.addView(t)
                DebugLog.info(
                    tag,
                    "FeedAd [showAd] onRenderSuccess,isExpress:${feedAd.mediationManager.isExpress},container:$container"
                )
                callback.onRenderSuccess(p0, p1, p2, p3)
            }

            override fun onAdShow() {
                if (!isAvailable(coreContainer)) {
                    return
                }

                DebugLog.info(tag, "FeedAd [showAd] onAdShow")
                callback.onAdShow()
            }

            override fun onAdClick() {
                if (!isAvailable(coreContainer)) {
                    return
                }

                DebugLog.info(tag, "FeedAd [showAd] onAdClick")
                callback.onAdClick()
            }

            override fun onRenderFail(p0: View?, p1: String?, p2: Int) {
                if (!isAvailable(coreContainer)) {
                    return
                }

                DebugLog.info(tag, "FeedAd [showAd] onRenderFail")
                callback.onRenderFail(p0, p1, p2)
            }
        })

        // Listeners are set before render() so no early render result is missed.
        feedAd.render()
    }

    fun isReady(): Boolean {
        return feedAd.mediationManager.isReady
    }

    class DislikeListener constructor(
        private val container: ViewGroup?,
        private val callback: FeedAdCallback
    ) : TTAdDislike.DislikeInteractionCallback {

        override fun onShow() {

        }

        /**
         * Dismissing the ad empties and hides its container before the callback fires, so the
         * callback sees the slot already collapsed.
         */
        override fun onSelected(p0: Int, p1: String?, p2: Boolean) {
            container?.removeAllViews()
            container?.visibility = View.GONE
            callback.onDislike()
        }

        override fun onCancel() {
        }
    }
}
