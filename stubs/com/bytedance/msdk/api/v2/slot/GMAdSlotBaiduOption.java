// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk), which no registry serves.
// Options passed on to the Baidu network in a request; the app sets none.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBaiduOption {
    private GMAdSlotBaiduOption() {
    }

    public static class Builder {
        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
