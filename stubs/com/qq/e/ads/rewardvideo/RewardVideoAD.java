// Stand-in for the GDT (Tencent Youlianghui) ad SDK (com.qq.e), which no registry serves.
// No ad server is reached: a load answers "no ad" through the listener's onError, later, on the
// main looper.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions verificationOptions;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The options are only stored here. No ad ever loads, so no reward is verified and the options
     * never reach a server, unlike in the SDK.
     */
    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.verificationOptions = options;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new AdError(AdError.NO_AD_CODE, AdError.NO_AD_MESSAGE));
            }
        });
    }
}
