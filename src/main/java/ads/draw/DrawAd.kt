/*
 * Shows one loaded draw feed ad inside a caller's container. show first checks the optional
 * predicate and readiness. It then registers a dislike, a video and an express render listener on
 * the wrapped ad and finally calls render. On render success the SDK's ad view is moved into the
 * container. Video error, completion, show, click and render events reach the DrawAdCallback only
 * while isAvailable holds for the core container, and dislike is passed on without that check.
 */
package ads.draw

import ads.AdShowable
import android.view.View
import android.view.ViewGroup
import app.common.DebugLog
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import ui.container.CoreContainer

/**
 * Wraps one loaded draw (full screen video feed) ad and renders it into a caller-supplied
 * container; the express render listener decides when the ad view is attached, and the video
 * listener reports the end of the video.
 */
class DrawAd(
    val adUnitId: String,
    private val drawAd: TTDrawFeedAd
) : AdShowable<DrawAdCallback, DrawAd> {
    private val tag = "DrawAd"

    /**
     * Every call registers fresh listeners on the same wrapped ad before rendering. With a null
     * container the render still runs and callbacks still fire, but the ad view is only taken out
     * of any old parent and is placed nowhere.
     */
    override fun show(
        coreContainer: CoreContainer,
        callback: DrawAdCallback,
        container: ViewGroup?,
        predicate: ((ad: DrawAd) -> Boolean)?
    ) {
        // When a predicate is given and rejects this ad, nothing is registered, rendered or
        // attached.
        if (predicate != null && !predicate.invoke(this)) {
            return
        }
        // When the ad is not ready, the error is reported only if the host can still show;
        // otherwise the call returns silently.
        if (!isReady()) {
            if (isAvailable(coreContainer)) {
                DebugLog.info(tag, "DrawAd [showAd] DrawAd is not ready")
                callback.onError("DrawAd is not ready")
            }
            return
        }

        DebugLog.info(tag, "DrawAd [showAd] DrawAd mode = ${drawAd.imageMode}")
        // The dislike listener captures the same container and callback, so choosing dislike
        // collapses the very slot this show fills.
        drawAd.setDislikeCallback(coreContainer.hostActivity, DislikeListener(container, callback))
        // Only error and completion are forwarded; load, start, pause, resume and progress are
        // left empty, so callers never hear of them.
        drawAd.setVideoAdListener(object : TTFeedAd.VideoAdListener {
            override fun onVideoLoad(ad: TTFeedAd?) {
            }

            override fun onVideoError(errorCode: Int, extraCode: Int) {
                if (!isAvailable(coreContainer)) {
                    return
                }

                DebugLog.info(tag, "DrawAd [showAd] onVideoError")
                // Both SDK codes go into the message text only. For example, error 5 with extra 2
                // gives "DrawAd video error 5,2", and the callback gets no separate numbers.
                callback.onError("DrawAd video error $errorCode,$extraCode")
            }

            override fun onVideoAdStartPlay(ad: TTFeedAd?) {
            }

            override fun onVideoAdPaused(ad: TTFeedAd?) {
            }

            override fun onVideoAdContinuePlay(ad: TTFeedAd?) {
            }

            override fun onProgressUpdate(current: Long, duration: Long) {
            }

            override fun onVideoAdComplete(ad: TTFeedAd?) {
                if (!isAvailable(coreContainer)) {
                    return
                }

                DebugLog.info(tag, "DrawAd [showAd] onVideoAdComplete")
                callback.onVideoComplete()
            }
        })
        drawAd.setExpressRenderListener(object : MediationExpressRenderListener {
            override fun onRenderSuccess(p0: View?, p1: Float, p2: Float, p3: Boolean) {
                // Each render callback is dropped once the host can no longer show, so a late
                // result never touches a gone screen.
                if (!isAvailable(coreContainer)) {
                    return
                }

                // A container left GONE by an earlier dislike is made visible again before the new
                // view goes in.
                container?.visibility = View.VISIBLE
                // adView is read only here, after a successful render, not when show starts.
                val t = drawAd.adView
                // The ad view may still sit in an earlier parent; it must be detached first,
                // because adding a view that already has a parent throws.
                val parent = t.parent as? ViewGroup?
                parent?.removeView(t)
                // Clears any previous ad so the container holds exactly one ad view.
                container?.removeAllViews()
                container?.addView(t)
                DebugLog.info(
                    tag,
                    "DrawAd [showAd] onRenderSuccess,isExpress:${drawAd.mediationManager.isExpress},container:$container"
                )
                // The SDK's view, width, height and express flag are passed on unchanged and in
                // the same order.
                callback.onRenderSuccess(p0, p1, p2, p3)
            }

            override fun onAdShow() {
                if (!isAvailable(coreContainer)) {
                    return
                }

                DebugLog.info(tag, "DrawAd [showAd] onAdShow")
                callback.onAdShow()
            }

            override fun onAdClick() {
                if (!isAvailable(coreContainer)) {
                    return
                }

                DebugLog.info(tag, "DrawAd [showAd] onAdClick")
                callback.onAdClick()
            }

            override fun onRenderFail(p0: View?, p1: String?, p2: Int) {
                if (!isAvailable(coreContainer)) {
                    return
                }

                DebugLog.info(tag, "DrawAd [showAd] onRenderFail")
                // A render failure only reports: the container keeps whatever it held, and its
                // visibility is untouched.
                callback.onRenderFail(p0, p1, p2)
            }
        })

        // Listeners are set before render() so no early render result is missed.
        drawAd.render()
    }

    fun isReady(): Boolean {
        return drawAd.mediationManager.isReady
    }

    /**
     * Nested but not inner, so it holds only the container and callback it is given and no
     * reference to the DrawAd.
     */
    class DislikeListener(
        private val container: ViewGroup?,
        private val callback: DrawAdCallback
    ) : TTAdDislike.DislikeInteractionCallback {

        /**
         * Showing or cancelling the dislike dialog changes nothing; only a selection collapses the
         * slot.
         */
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
