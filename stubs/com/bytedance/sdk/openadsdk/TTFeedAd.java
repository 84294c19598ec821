// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk), which no registry serves.
// A feed ad. The stand-in never loads one, so nothing implements it here.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFeedAd extends TTNativeAd {
    void setActivityForDownloadApp(Activity activity);
}
