// Stand-in for the GDT (Tencent Youlianghui) ad SDK (com.qq.e), which no registry serves.
// The banner's container view. No ad server is reached: a load answers "no ad" through the
// listener's onNoAD, later, on the main looper, unless the banner was destroyed before; the view
// stays empty.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final String appId;
    private final String posId;
    private final UnifiedBannerADListener listener;
    private int refreshSeconds;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, null, posId, listener);
    }

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The seconds are only stored and this stub never reloads, unlike GDT, where a non-zero value
     * makes the banner refresh itself at that interval.
     */
    public void setRefresh(int seconds) {
        this.refreshSeconds = seconds;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onNoAD(new AdError(AdError.NO_AD_CODE, AdError.NO_AD_MESSAGE));
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
