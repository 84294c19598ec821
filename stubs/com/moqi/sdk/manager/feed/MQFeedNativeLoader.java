// Stand-in for the Moqi ad SDK (com.moqi.sdk), which no registry serves.
// No ad server is reached: a load answers "no ad" through the callback's onAdFail, later, on the
// main looper.
package com.moqi.sdk.manager.feed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.moqi.sdk.MQSDK;
import com.moqi.sdk.callback.FeedNativeAdCallBack;

public class MQFeedNativeLoader {
    private final String codeId;
    private FeedNativeAdCallBack callBack;

    public MQFeedNativeLoader(Activity activity, String codeId) {
        this.codeId = codeId;
    }

    public void setNativeAdCallBack(FeedNativeAdCallBack callBack) {
        this.callBack = callBack;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onAdFail(MQSDK.NO_AD_CODE, MQSDK.NO_AD_MESSAGE);
                }
            }
        });
    }
}
