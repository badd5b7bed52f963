/*
 * Requests one splash ad from TTAdSdk for a host container and shows a loaded SplashAdHolder in a
 * ViewGroup. loadAd builds an AdSlot with a mediation slot from the AdConfig. The SDK listener
 * forwards results only while active is true. Both reset and a destroy observer on the container
 * lifecycle clear that flag, and after that late SDK results are dropped.
 */
package com.miravia.support.gromore.splash

import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.tencent.bugly.crashreport.CrashReport
import mediation.splash.SplashLoadCallback
import mediation.splash.AdConfig
import mediation.splash.ShowCallback
import mediation.splash.SplashAdHolder
import ui.container.CoreContainer

class SplashAdLoader {

    /**
     * Gate for forwarding SDK results. loadAd sets it; reset or lifecycle destruction clears it.
     */
    private var active: Boolean = false
    /**
     * Cleared only in the destroy observer, so a second loadAd within the same lifecycle is
     * rejected.
     */
    private var loadingSplashAd: Boolean = false

    fun loadAd(coreContainer: CoreContainer, config: AdConfig, callback: SplashLoadCallback) {

        // A repeated call is not queued. It is posted to the crash reporter as a caught exception
        // and returns without calling the callback.
        if (loadingSplashAd) {
            CrashReport.postCatchedException(RuntimeException("SplashManager [loadAd] mLoadingSplashAd is true"))
            return
        }

        active = true
        loadingSplashAd = true

        val adNative = TTAdSdk.getAdManager().createAdNative(coreContainer.hostActivity)
        val builder = AdSlot.Builder()
            .setCodeId(config.adUnitId)
            .setImageAcceptedSize(config.width, config.height)
        val mediationBuilder = MediationAdSlot.Builder()
        mediationBuilder.setMediationSplashRequestInfo(config.requestInfo)
        builder.setMediationAdSlot(mediationBuilder.build())
        adNative.loadSplashAd(builder.build(), object : TTAdNative.SplashAdListener {
            override fun onError(code: Int, message: String?) {
                if (active) {
                    Log.i("SplashAd", "SplashAdLoader [loadAd] onError code = $code, msg = $message")
                    callback.onError(code, message)
                }
            }

            override fun onSplashAdLoad(ad: TTSplashAd?) {
                if (active) {
                    // A load with no ad object becomes an error, so the caller never gets a holder
                    // that wraps null.
                    if (ad == null) {
                        callback.onError(666, "onSplashAdLoad splashAd is null")
                    } else {
                        Log.i("SplashAd", "SplashAdLoader [loadAd] onSplashAdLoad")
                        callback.onLoaded(SplashAdHolder(config.adUnitId, ad))
                    }
                }
            }

            override fun onTimeout() {
                if (active) {
                    Log.i("SplashAd", "SplashAdLoader [loadAd] onTimeout")
                    callback.onTimeout()
                }
            }
        })

        // In BaseFragment, lifecycleOwner is the view lifecycle, so destroying the view silences
        // pending callbacks and allows a new load.
        coreContainer.lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                active = false
                loadingSplashAd = false
            }
        })

    }

    /**
     * A null holder, for example after a failed load, is reported through the show callback
     * instead of being shown.
     */
    fun showAd(coreContainer: CoreContainer, splashAd: SplashAdHolder?, container: ViewGroup, callback: ShowCallback) {
        if (splashAd == null) {
            callback.onError("splash ad is null")
        } else {
            splashAd.show(coreContainer, callback, container)
        }
    }

    /**
     * Only stops forwarding of pending results; loadingSplashAd stays set.
     */
    fun reset() {
        this.active = false
    }

    companion object

}
