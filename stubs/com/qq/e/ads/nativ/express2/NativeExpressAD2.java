// Stand-in for the GDT (Tencent Youlianghui) ad SDK (com.qq.e), which no registry serves.
// No ad server is reached: a load answers "no ad" through the listener's onNoAD, later, on the
// main looper.
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class NativeExpressAD2 {
    private final String posId;
    private final AdLoadListener listener;
    private VideoOption2 videoOption2;
    private int adWidth;
    private int adHeight;

    public NativeExpressAD2(Context context, String posId, AdLoadListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption2(VideoOption2 option) {
        this.videoOption2 = option;
    }

    public void setAdSize(int width, int height) {
        this.adWidth = width;
        this.adHeight = height;
    }

    /**
     * count is ignored here: the SDK asks for up to that many ads, but this stub always answers
     * with a single no-ad error, whatever the count.
     */
    public void loadAd(int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(new AdError(AdError.NO_AD_CODE, AdError.NO_AD_MESSAGE));
            }
        });
    }

    public interface AdLoadListener {
        void onNoAD(AdError error);
    }
}
