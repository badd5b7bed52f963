/*
 * Shows a loaded splash ad inside a given container and relays its interaction events to a
 * ShowCallback. show first installs a listener that forwards click, show, skip and time-over
 * events, then clears adContainer and adds the ad's splash view to it. Each forwarded event is
 * gated on isAvailable(coreContainer), and so is the skip sent when no ad is present.
 */
package mediation.splash

import android.view.View
import android.view.ViewGroup
import ads.AdShowable
import app.common.DebugLog
import com.bytedance.sdk.openadsdk.TTSplashAd
import ui.container.CoreContainer

class SplashAdHolder(
    val adUnitId: String,
    val splashAd: TTSplashAd,
) : AdShowable<ShowCallback, TTSplashAd> {

    /**
     * This tag is used for every DebugLog message that show writes.
     */
    private val tag = "SplashAd"

    override fun show(
        coreContainer: CoreContainer,
        callback: ShowCallback,
        adContainer: ViewGroup?,
        checkDisplay: ((TTSplashAd) -> Boolean)?
    ) {
        if (splashAd == null) {
            if (isAvailable(coreContainer)) {
                DebugLog.info(tag, "SplashAd [showAd] splashAd is null, call onAdTimeOver")
                callback.onAdSkip()
            }
        } else {
            // Every event is forwarded only while isAvailable(coreContainer) holds, so events that
            // arrive after that are dropped without a callback.
            splashAd.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                override fun onAdClicked(p0: View?, p1: Int) {
                    if (isAvailable(coreContainer)) {
                        DebugLog.info(tag, "SplashAd [showAd] onAdClicked")
                        callback.onAdClicked(p0, p1)
                    }
                }

                override fun onAdShow(p0: View?, p1: Int) {
                    if (isAvailable(coreContainer)) {
                        DebugLog.info(tag, "SplashAd [showAd] onAdShow")
                        callback.onAdShow(p0, p1)
                    }
                }

                override fun onAdSkip() {
                    if (isAvailable(coreContainer)) {
                        DebugLog.info(tag, "SplashAd [showAd] onAdSkip")
                        callback.onAdSkip()
                    }
                }

                override fun onAdTimeOver() {
                    if (isAvailable(coreContainer)) {
                        DebugLog.info(tag, "SplashAd [showSplashAd] onAdTimeOver")
                        callback.onAdTimeOver()
                    }
                }

            })
            // Removing the existing children first leaves the splash view as the container's only
            // child. When adContainer is null, nothing is cleared or added.
            adContainer?.removeAllViews()
            // If splashView is null, the container is left empty after being cleared.
            splashAd.splashView?.also {
                adContainer?.addView(it)
            }
        }
    }

}
