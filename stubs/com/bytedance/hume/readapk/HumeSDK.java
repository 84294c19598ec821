// Stand-in for the Hume channel reader (com.bytedance.hume.readapk.HumeSDK), which reads a channel
// written into the installed APK's signing block. No APK is installed under Robolectric, so there
// is no channel to read: it answers "".
package com.bytedance.hume.readapk;

import android.content.Context;

public final class HumeSDK {

    private HumeSDK() {
    }

    public static String getChannel(Context context) {
        return "";
    }
}
