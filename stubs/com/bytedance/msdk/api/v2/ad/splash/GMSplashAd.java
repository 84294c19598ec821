// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk), which no registry serves.
// No ad server is reached: a load answers "no ad" through onSplashAdLoadFail, later, on the main
// looper. No ad is ever loaded, so there is nothing to show and no network that served one.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.TTNetworkRequestInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {
    private final String adUnitId;
    private GMSplashAdListener splashListener;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The listener is stored but never called, as no ad is shown. The real SDK reports show,
     * click, skip and dismiss through it.
     */
    public void setAdSplashListener(GMSplashAdListener listener) {
        this.splashListener = listener;
    }

    public void loadAd(GMAdSlotSplash adSlot, TTNetworkRequestInfo networkRequestInfo,
            final GMSplashAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSplashAdLoadFail(new AdError(AdError.NO_AD_CODE, AdError.NO_AD_MESSAGE));
            }
        });
    }

    public void showAd(ViewGroup container) {
        // No ad was loaded: nothing to show.
    }

    /** The network that served the loaded ad; 0 while no ad is loaded. */
    public int getAdNetworkPlatformId() {
        return 0;
    }
}
