// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk), which no registry serves.
// The constants that the app passes to AdSlot and TTAdConfig.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;

    int TITLE_BAR_THEME_DARK = 1;

    int NETWORK_STATE_3G = 3;
    int NETWORK_STATE_WIFI = 4;
}
