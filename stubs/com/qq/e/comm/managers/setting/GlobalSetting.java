// Stand-in for the GDT (Tencent Youlianghui) ad SDK (com.qq.e), which no registry serves.
// Keeps the global settings that the app sets.
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {
    private static int channel;
    private static boolean enableMediationTool;

    private GlobalSetting() {
    }

    public static void setChannel(int channel) {
        GlobalSetting.channel = channel;
    }

    public static void setEnableMediationTool(boolean enable) {
        GlobalSetting.enableMediationTool = enable;
    }
}
