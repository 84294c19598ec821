// Stand-in for the Kaijia ad SDK (com.kaijia.adsdk), which no registry serves.
package com.kaijia.adsdk.Interface;

public interface RewardVideoADListener {
    void videoLoadSuccess();

    void videoCached();

    void videoADShow();

    void videoADClick();

    void videoPlayComplete();

    void videoRewardVerify();

    void videoAdClose();

    void videoAdFailed(String message);
}
