// Stand-in for the Kaijia ad SDK (com.kaijia.adsdk), which no registry serves.
// No ad server is reached: a load answers "no ad" through the listener's onFailed, later, on the
// main looper. No video is ever loaded, so there is nothing to show.
package com.kaijia.adsdk.Tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.kaijia.adsdk.Interface.KjFullScreenVideoAdInteractionListener;
import com.kaijia.adsdk.center.AdCenter;

public class KjFullScreenVideoAd {
    private final String codeId;
    private final KjFullScreenVideoAdInteractionListener listener;

    public KjFullScreenVideoAd(Activity activity, String codeId, KjFullScreenVideoAdInteractionListener listener) {
        this.codeId = codeId;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailed(AdCenter.NO_AD_MESSAGE);
            }
        });
    }

    public void show() {
        // No video was loaded: nothing to show.
    }
}
