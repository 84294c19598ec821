// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk), which no registry serves.
// Which network and ids a splash request falls back to when no mediation config is there.
package com.bytedance.msdk.api;

public abstract class TTNetworkRequestInfo {
    private final String appId;
    private final String adNetworkSlotId;

    public TTNetworkRequestInfo() {
        this(null, null);
    }

    protected TTNetworkRequestInfo(String appId, String adNetworkSlotId) {
        this.appId = appId;
        this.adNetworkSlotId = adNetworkSlotId;
    }
}
