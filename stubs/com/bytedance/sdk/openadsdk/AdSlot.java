// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk), which no registry serves.
// Holds the request parameters that the app's builder calls set.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    /**
     * No getter reads these values back, unlike the real AdSlot, which offers getters such as
     * getCodeId. TTAdNative in this stub never looks at the slot.
     */
    private final String codeId;
    private final boolean supportDeepLink;
    private final float expressViewWidth;
    private final float expressViewHeight;
    private final int adCount;
    private final int imageWidth;
    private final int imageHeight;
    private final String rewardName;
    private final int rewardAmount;
    private final String userID;
    private final String mediaExtra;
    private final int orientation;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        supportDeepLink = b.supportDeepLink;
        expressViewWidth = b.expressViewWidth;
        expressViewHeight = b.expressViewHeight;
        adCount = b.adCount;
        imageWidth = b.imageWidth;
        imageHeight = b.imageHeight;
        rewardName = b.rewardName;
        rewardAmount = b.rewardAmount;
        userID = b.userID;
        mediaExtra = b.mediaExtra;
        orientation = b.orientation;
    }

    public static class Builder {
        private String codeId;
        private boolean supportDeepLink;
        private float expressViewWidth;
        private float expressViewHeight;
        private int adCount = 1;
        private int imageWidth;
        private int imageHeight;
        private String rewardName;
        private int rewardAmount;
        private String userID;
        private String mediaExtra;
        private int orientation = TTAdConstant.VERTICAL;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.expressViewWidth = width;
            this.expressViewHeight = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.imageWidth = width;
            this.imageHeight = height;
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

        public Builder setMediaExtra(String mediaExtra) {
            this.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
