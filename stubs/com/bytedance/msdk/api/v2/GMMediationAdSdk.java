// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk), which no registry serves.
// The stand-in has no mediation config to fetch from a server, so its config counts as loaded:
// a registered callback hears so later, on the main looper.
package com.bytedance.msdk.api.v2;

import android.os.Handler;
import android.os.Looper;

public final class GMMediationAdSdk {
    private GMMediationAdSdk() {
    }

    public static boolean configLoadSuccess() {
        return true;
    }

    public static void registerConfigCallback(final GMSettingConfigCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.configLoad();
            }
        });
    }
}
