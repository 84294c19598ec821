// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk), which no registry serves.
// No ad server is reached: every request answers "no ad" through the listener's onError, later,
// on the main looper, as the SDK answers a request that finds no ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TTAdNative {
    /** Error code and message that every request of this stand-in answers with. */
    public static final int NO_AD_CODE = -1;
    public static final String NO_AD_MESSAGE = "no ad (stand-in)";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
    }

    public void loadNativeExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
        later(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_AD_CODE, NO_AD_MESSAGE);
            }
        });
    }

    public void loadBannerExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
        later(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_AD_CODE, NO_AD_MESSAGE);
            }
        });
    }

    public void loadFeedAd(AdSlot adSlot, final FeedAdListener listener) {
        later(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_AD_CODE, NO_AD_MESSAGE);
            }
        });
    }

    /**
     * The timeout is ignored: onError comes on the next main-looper turn. The real SDK waits for
     * the ad and reports a timeout separately.
     */
    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
        later(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_AD_CODE, NO_AD_MESSAGE);
            }
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        later(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_AD_CODE, NO_AD_MESSAGE);
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener) {
        later(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_AD_CODE, NO_AD_MESSAGE);
            }
        });
    }

    private void later(Runnable answer) {
        mainHandler.post(answer);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);
    }

    /**
     * Only onError here; the real listener also has load and cache callbacks.
     */
    public interface RewardVideoAdListener {
        void onError(int code, String message);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);
    }
}
