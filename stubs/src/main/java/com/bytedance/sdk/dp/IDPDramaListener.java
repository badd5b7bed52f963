// Stand-in for the ByteDance drama SDK (com.bytedance.sdk.dp, DPSdk), which is not served:
// the drama detail widget's listener; every call is a no-op (isNeedBlock: false) until overridden.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPDramaListener {
    /** Answers a blocked episode: the reward arrived, so the episode plays. */
    public interface Callback {
        void onDramaRewardArrived();
    }

    public void onDPPageChange(int position, Map<String, Object> map) {
    }

    public void onDPVideoPlay(Map<String, Object> map) {
    }

    public void onDPVideoCompletion(Map<String, Object> map) {
    }

    public void onDPVideoContinue(Map<String, Object> map) {
    }

    public void onDPVideoPause(Map<String, Object> map) {
    }

    public void onDurationChange(long positionMs) {
    }

    /** Asked before an episode plays; true blocks it until showAdIfNeeded's callback answers. */
    public boolean isNeedBlock(DPDrama drama, int index, Map<String, Object> map) {
        return false;
    }

    public void showAdIfNeeded(DPDrama drama, Callback callback, Map<String, Object> map) {
    }
}
