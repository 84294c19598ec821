// Stand-in for the Moqi ad SDK (com.moqi.sdk), which no registry serves.
package com.moqi.sdk.callback;

import com.moqi.sdk.manager.MQNativeAd;

public interface FeedNativeAdCallBack {
    void onAdCached(MQNativeAd nativeAd);

    void onAdShow();

    void onAdClick();

    void onVideoStartPlay();

    void onVideoPlayComplete();

    void onAdClose();

    void onAdFail(int code, String err);
}
