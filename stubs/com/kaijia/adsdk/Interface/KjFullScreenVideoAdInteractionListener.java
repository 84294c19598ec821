// Stand-in for the Kaijia ad SDK (com.kaijia.adsdk), which no registry serves.
package com.kaijia.adsdk.Interface;

public interface KjFullScreenVideoAdInteractionListener {
    void onAdLoadSuccess();

    void onFullVideoCached();

    void onAdShow();

    void onAdVideoClick();

    void onVideoComplete();

    void onSkippedVideo();

    void onAdClose();

    void onFailed(String message);
}
