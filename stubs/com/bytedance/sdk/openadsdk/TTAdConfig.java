// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk), which no registry serves.
// Holds the SDK settings that the app's builder calls set.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private final String appId;
    private final String appName;
    private final boolean useTextureView;
    private final int titleBarTheme;
    private final boolean allowShowNotify;
    private final boolean allowShowPageWhenScreenLock;
    private final boolean debug;
    private final int[] directDownloadNetworkType;
    private final boolean supportMultiProcess;
    private final String[] needClearTaskReset;

    private TTAdConfig(Builder b) {
        appId = b.appId;
        appName = b.appName;
        useTextureView = b.useTextureView;
        titleBarTheme = b.titleBarTheme;
        allowShowNotify = b.allowShowNotify;
        allowShowPageWhenScreenLock = b.allowShowPageWhenScreenLock;
        debug = b.debug;
        directDownloadNetworkType = b.directDownloadNetworkType;
        supportMultiProcess = b.supportMultiProcess;
        needClearTaskReset = b.needClearTaskReset;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private boolean useTextureView;
        private int titleBarTheme;
        private boolean allowShowNotify = true;
        private boolean allowShowPageWhenScreenLock;
        private boolean debug;
        private int[] directDownloadNetworkType = new int[0];
        private boolean supportMultiProcess;
        private String[] needClearTaskReset = new String[0];

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            this.useTextureView = useTextureView;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder titleBarTheme(int titleBarTheme) {
            this.titleBarTheme = titleBarTheme;
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            this.allowShowNotify = allowShowNotify;
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            this.allowShowPageWhenScreenLock = allow;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            this.directDownloadNetworkType = networkTypes;
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            this.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public Builder needClearTaskReset(String... activities) {
            this.needClearTaskReset = activities;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
