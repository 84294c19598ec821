// Stand-in for the Moqi ad SDK (com.moqi.sdk), which no registry serves.
package com.moqi.sdk.callback;

public interface SplashAdCallBack {
    void onAdCached();

    void onAdShow();

    void onAdClick();

    void onAdSkipped();

    void onAdComplete();

    void onAdClose();

    void onAdFail(int code, String err);
}
