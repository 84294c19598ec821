// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk), which no registry serves.
// No ad server is reached: a load answers "no ad" through onRewardVideoLoadFail, later, on the
// main looper. No ad is ever ready, so there is nothing to show.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd {
    private final String adUnitId;
    private GMRewardedAdListener rewardAdListener;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, final GMRewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onRewardVideoLoadFail(new AdError(AdError.NO_AD_CODE, AdError.NO_AD_MESSAGE));
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    /**
     * The listener is kept but never called, since nothing is shown. The real SDK reports show,
     * reward and close through it.
     */
    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.rewardAdListener = listener;
    }

    public void showRewardAd(Activity activity) {
        // No ad was loaded: nothing to show.
    }
}
