// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk), which no registry serves.
package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

public interface GMSplashAdListener {
    void onAdClicked();

    void onAdDismiss();

    void onAdShow();

    void onAdSkip();

    void onAdShowFail(AdError adError);
}
