// Stand-in for the Moqi ad SDK (com.moqi.sdk), which no registry serves.
// A loaded self-rendered feed ad. The stand-in never loads one, so nothing implements it here.
package com.moqi.sdk.manager;

import android.view.View;

public interface MQNativeAd {
    View getADView();
}
