// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk), which no registry serves.
package com.bytedance.msdk.adapter.gdt;

import com.bytedance.msdk.api.TTNetworkRequestInfo;

public class GdtNetworkRequestInfo extends TTNetworkRequestInfo {
    public GdtNetworkRequestInfo(String appId, String adNetworkSlotId) {
        super(appId, adNetworkSlotId);
    }
}
