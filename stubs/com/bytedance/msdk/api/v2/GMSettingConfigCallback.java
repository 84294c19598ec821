// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk), which no registry serves.
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {
    void configLoad();
}
