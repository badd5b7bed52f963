package mediation.splash

import ads.BaseAdConfig
import app.ads.AdServiceRegistry
import com.mivavik.fast.core.FastCore
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo
import screen.ScreenSizes

/**
 * Size defaults to the full screen; the default request asks "pangle" with the registry's code and
 * app ids.
 */
class AdConfig(
    type: String, adUnitId: String, val width: Int = ScreenSizes.getScreenWidth(FastCore.context),
    val height: Int = ScreenSizes.getScreenHeight(FastCore.context),
    val requestInfo: MediationSplashRequestInfo =
        object : MediationSplashRequestInfo(
            "pangle",
            AdServiceRegistry.adService.getCodeId(),
            AdServiceRegistry.adService.getAppId(),
            ""
        ) {},
) : BaseAdConfig(type, adUnitId)
