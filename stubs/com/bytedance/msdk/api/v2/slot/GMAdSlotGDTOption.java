// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk), which no registry serves.
// Options passed on to the GDT network in a request; the app sets none.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotGDTOption {
    private GMAdSlotGDTOption() {
    }

    public static class Builder {
        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption();
        }
    }
}
