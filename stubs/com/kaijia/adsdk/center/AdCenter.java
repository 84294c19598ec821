// Stand-in for the Kaijia ad SDK (com.kaijia.adsdk), which no registry serves.
// Keeps the app id that the app initialises the SDK with; init always succeeds.
package com.kaijia.adsdk.center;

import android.content.Context;

public class AdCenter {
    private static AdCenter instance;

    /** Message with which every ad request of this stand-in answers. */
    public static final String NO_AD_MESSAGE = "no ad (stand-in)";

    private String appId;

    private AdCenter() {
    }

    public static synchronized AdCenter getInstance(Context context) {
        if (instance == null) {
            instance = new AdCenter();
        }
        return instance;
    }

    public void init(Context context, String appId) {
        this.appId = appId;
    }
}
