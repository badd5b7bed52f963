// Stand-in for the GroMore mediation part of the Pangle ads SDK (com.bytedance.sdk.openadsdk.mediation), which is not served:
// the state of a loaded rewarded ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationRewardManager {
    boolean isReady();
}
