/*
 * Shows one loaded reward video over the host activity and turns the SDK's interaction events into
 * RewardAdEventBase calls. show refuses with onError when the ad is not ready or the host has no
 * activity. Otherwise it installs a listener and starts playback. The listener records in a local
 * flag whether a valid reward arrived and hands that flag to onAdClose, so the caller learns at
 * close time whether to grant the reward. The listener checks no availability and forwards every
 * event it handles.
 */
package ads.reward

import android.os.Bundle
import app.common.DebugLog
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import ui.container.CoreContainer

/**
 * Wraps one loaded reward video for its ad unit and shows it over the host activity.
 */
class RewardAd(
    val adUnitId: String,
    private val rewardVideoAd: TTRewardVideoAd
) {
    private val tag = "RewardAd"

    fun isReady(): Boolean {
        return rewardVideoAd.mediationManager.isReady
    }

    fun show(coreContainer: CoreContainer, callback: RewardAdEventBase) {
        val activity = coreContainer.hostActivity
        // A missing activity is reported with the same not-ready message as an unready ad, so
        // callers cannot tell the two apart from the text.
        if (!isReady() || activity == null) {
            DebugLog.info(tag, "RewardAd [showAd] RewardAd is not ready")
            callback.onError("RewardAd is not ready")
            return
        }
        // Set by onRewardArrived, which the SDK reports before onAdClose.
        var rewarded = false
        rewardVideoAd.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                DebugLog.info(tag, "RewardAd [showAd] onAdShow")
                callback.onAdShow()
            }

            override fun onAdVideoBarClick() {
                DebugLog.info(tag, "RewardAd [showAd] onAdVideoBarClick")
                callback.onAdVideoBarClick()
            }

            override fun onAdClose() {
                DebugLog.info(tag, "RewardAd [showAd] onAdClose, rewarded:$rewarded")
                callback.onAdClose(rewarded)
            }

            override fun onVideoComplete() {
                DebugLog.info(tag, "RewardAd [showAd] onVideoComplete")
            }

            override fun onVideoError() {
                DebugLog.info(tag, "RewardAd [showAd] onVideoError")
                callback.onError("RewardAd video error")
            }

            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                DebugLog.info(tag, "RewardAd [showAd] onRewardArrived, isRewardValid:$isRewardValid")
                // The last report wins: a later invalid reward resets the flag to false before
                // close.
                rewarded = isRewardValid
            }

            // Skipping and completion are only logged and never reach the callback.
            override fun onSkippedVideo() {
                DebugLog.info(tag, "RewardAd [showAd] onSkippedVideo")
            }
        })
        rewardVideoAd.showRewardVideoAd(activity)
    }
}
