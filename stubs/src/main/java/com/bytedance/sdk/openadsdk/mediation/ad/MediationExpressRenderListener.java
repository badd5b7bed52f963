// Stand-in for the GroMore mediation part of the Pangle ads SDK (com.bytedance.sdk.openadsdk.mediation), which is not served:
// the render listener of feed ads.
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.view.View;

public interface MediationExpressRenderListener {
    void onRenderSuccess(View view, float width, float height, boolean isExpress);

    void onRenderFail(View view, String msg, int code);

    void onAdClick();

    void onAdShow();
}
