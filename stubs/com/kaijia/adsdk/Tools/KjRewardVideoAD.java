// Stand-in for the Kaijia ad SDK (com.kaijia.adsdk), which no registry serves.
// No ad server is reached: a load answers "no ad" through the listener's videoAdFailed, later, on
// the main looper. No video is ever cached, so there is nothing to show.
package com.kaijia.adsdk.Tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.kaijia.adsdk.Interface.RewardVideoADListener;
import com.kaijia.adsdk.center.AdCenter;

public class KjRewardVideoAD {
    private final String codeId;
    private final RewardVideoADListener listener;
    /** The app always passes true; the stand-in plays no video, so it changes nothing here. */
    private final boolean flag;

    public KjRewardVideoAD(Activity activity, String codeId, RewardVideoADListener listener, boolean flag) {
        this.codeId = codeId;
        this.listener = listener;
        this.flag = flag;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.videoAdFailed(AdCenter.NO_AD_MESSAGE);
            }
        });
    }

    public void show() {
        // No video was cached: nothing to show.
    }
}
