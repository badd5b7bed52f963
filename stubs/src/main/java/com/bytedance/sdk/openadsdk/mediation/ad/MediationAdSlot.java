// Stand-in for the GroMore mediation part of the Pangle ads SDK (com.bytedance.sdk.openadsdk.mediation), which is not served:
// the mediation part of an ad request.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {
    private final boolean muted;
    private final float volume;
    private final int rewardAmount;
    private final String rewardName;
    private final MediationSplashRequestInfo splashRequestInfo;

    private MediationAdSlot(Builder builder) {
        muted = builder.muted;
        volume = builder.volume;
        rewardAmount = builder.rewardAmount;
        rewardName = builder.rewardName;
        splashRequestInfo = builder.splashRequestInfo;
    }

    public boolean isMuted() {
        return muted;
    }

    public float getVolume() {
        return volume;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public MediationSplashRequestInfo getMediationSplashRequestInfo() {
        return splashRequestInfo;
    }

    public static class Builder {
        private boolean muted;
        private float volume = 1f;
        private int rewardAmount;
        private String rewardName;
        private MediationSplashRequestInfo splashRequestInfo;

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder setVolume(float volume) {
            this.volume = volume;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo info) {
            this.splashRequestInfo = info;
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(this);
        }
    }
}
