// Stand-in for the Moqi ad SDK (com.moqi.sdk), which no registry serves.
// The reward that a rewarded video request names.
package com.moqi.sdk.manager;

public class MQRewardProperty {
    private String rewardName;
    private int rewardCount;
    private String userID;
    private String mediaExtra;

    public MQRewardProperty setRewardName(String rewardName) {
        this.rewardName = rewardName;
        return this;
    }

    public MQRewardProperty setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
        return this;
    }

    public MQRewardProperty setUserID(String userID) {
        this.userID = userID;
        return this;
    }

    public MQRewardProperty setMediaExtra(String mediaExtra) {
        this.mediaExtra = mediaExtra;
        return this;
    }
}
