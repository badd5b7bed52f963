// Stand-in for the Pangle/GroMore ads SDK (com.bytedance.sdk.openadsdk), which is not served: whether a load is a preload.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    UNKNOWN,
    LOAD,
    PRELOAD
}
