// Stand-in for the Moqi ad SDK (com.moqi.sdk), which no registry serves.
// No ad server is reached: a load answers "no ad" through the callback's onAdFail, later, on the
// main looper, unless the loader was destroyed before. No video is ever cached, so there is
// nothing to show.
package com.moqi.sdk.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.moqi.sdk.MQSDK;
import com.moqi.sdk.callback.FullVideoADCallBack;

public class MQFullVideoLoader {
    private final String codeId;
    private FullVideoADCallBack callBack;
    private boolean destroyed;

    public MQFullVideoLoader(Activity activity, String codeId) {
        this.codeId = codeId;
    }

    public void setFullVideoADCallBack(FullVideoADCallBack callBack) {
        this.callBack = callBack;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && callBack != null) {
                    callBack.onAdFail(MQSDK.NO_AD_CODE, MQSDK.NO_AD_MESSAGE);
                }
            }
        });
    }

    public void showAD(Activity activity) {
        // No video was cached: nothing to show.
    }

    public void onDestroy() {
        destroyed = true;
        callBack = null;
    }
}
