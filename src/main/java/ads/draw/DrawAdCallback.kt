/*
 * Declares the draw ad events a caller can receive, adding render, show, click, dislike, video
 * completion and no-ad notices to the inherited onError.
 */
package ads.draw

import ads.AdCallback
import android.view.View

/**
 * Every event defaults to a no-op, so implementers override only what they use.
 */
interface DrawAdCallback : AdCallback {
    fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) = Unit

    fun onRenderFail(view: View?, message: String?, code: Int) = Unit

    fun onAdClick() = Unit

    fun onAdShow() = Unit

    fun onDislike() = Unit

    fun onVideoComplete() = Unit

    /**
     * No ad is to be shown for this placement, e.g. for a VIP user.
     */
    fun onNoAd() = Unit
}
