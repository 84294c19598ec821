// Stand-in for the Moqi ad SDK (com.moqi.sdk), which no registry serves.
// The splash ad's view. No ad server is reached: a load answers "no ad" through the callback's
// onAdFail, later, on the main looper; the view stays empty.
package com.moqi.sdk.manager.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.moqi.sdk.MQSDK;
import com.moqi.sdk.callback.SplashAdCallBack;

public class MQSplashAdView extends FrameLayout {
    private final String codeId;
    private final ViewGroup container;
    private SplashAdCallBack callBack;

    public MQSplashAdView(Activity activity, String codeId, ViewGroup container) {
        super(activity);
        this.codeId = codeId;
        this.container = container;
    }

    public void setSplashAdCallBack(SplashAdCallBack callBack) {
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
