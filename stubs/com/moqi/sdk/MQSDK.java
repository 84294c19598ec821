// Stand-in for the Moqi ad SDK (com.moqi.sdk), which no registry serves.
// Keeps the app id and key that the app initialises the SDK with; init always succeeds.
package com.moqi.sdk;

import android.content.Context;

public class MQSDK {
    private static final MQSDK INSTANCE = new MQSDK();

    /** Code and message with which every ad request of this stand-in answers. */
    public static final int NO_AD_CODE = -1;
    public static final String NO_AD_MESSAGE = "no ad (stand-in)";

    private String appId;
    private String key;

    private MQSDK() {
    }

    public static MQSDK getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, String appId, String key) {
        this.appId = appId;
        this.key = key;
    }
}
