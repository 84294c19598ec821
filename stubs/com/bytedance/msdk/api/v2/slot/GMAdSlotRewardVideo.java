// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk), which no registry serves.
// Holds the parameters of a rewarded video request.
package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

public class GMAdSlotRewardVideo {
    private final boolean muted;
    private final float volume;
    private final GMAdSlotGDTOption gdtOption;
    private final GMAdSlotBaiduOption baiduOption;
    private final Map<String, Object> customData;
    private final String rewardName;
    private final int rewardAmount;
    private final String userID;
    private final boolean useSurfaceView;
    private final int orientation;

    private GMAdSlotRewardVideo(Builder b) {
        muted = b.muted;
        volume = b.volume;
        gdtOption = b.gdtOption;
        baiduOption = b.baiduOption;
        customData = b.customData;
        rewardName = b.rewardName;
        rewardAmount = b.rewardAmount;
        userID = b.userID;
        useSurfaceView = b.useSurfaceView;
        orientation = b.orientation;
    }

    public static class Builder {
        private boolean muted;
        private float volume = 1f;
        private GMAdSlotGDTOption gdtOption;
        private GMAdSlotBaiduOption baiduOption;
        private Map<String, Object> customData;
        private String rewardName;
        private int rewardAmount;
        private String userID;
        private boolean useSurfaceView;
        private int orientation;

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder setVolume(float volume) {
            this.volume = volume;
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            this.gdtOption = option;
            return this;
        }

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            this.baiduOption = option;
            return this;
        }

        public Builder setCustomData(Map<String, Object> customData) {
            this.customData = customData;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userID) {
            this.userID = userID;
            return this;
        }

        public Builder setUseSurfaceView(boolean useSurfaceView) {
            this.useSurfaceView = useSurfaceView;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo(this);
        }
    }
}
