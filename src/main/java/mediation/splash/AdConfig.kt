package mediation.splash

import ads.BaseAdConfig
import app.ads.AdServiceRegistry
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo
import screen.ScreenSizes

/**
 * Size defaults to the full screen; the default request asks "pangle" with the registry's code and
 * app ids.
 */
class AdConfig(
    type: String, adUnitId: String, val width: Int = ScreenSizes.getScreenWidth(com.mivavik.fast.core.a_2.c.context),
    val height: Int = ScreenSizes.getScreenHeight(com.mivavik.fast.core.a_2.c.context),
    val requestInfo: MediationSplashRequestInfo =
        object : MediationSplashRequestInfo(
            "pangle",
            AdServiceRegistry.getAdService().getCodeId(),
            AdServiceRegistry.getAdService().getAppId(),
            ""
        ) {},
) : BaseAdConfig(type, adUnitId)
