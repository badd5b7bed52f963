// Stand-in for the Pangle/GroMore ads SDK (com.bytedance.sdk.openadsdk), which is not served: makes the ad loader.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
