// Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which no registry serves: its SDK configuration.
package com.bytedance.msdk.api;

public class TTAdConfig {
    public String appId;
    public String appName;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }
        public Builder appName(String appName) { config.appName = appName; return this; }
        /**
         * The options from here down drop their values here, while the SDK's builder keeps them in
         * the config it builds.
         */
        public Builder usePangleTextureView(boolean use) { return this; }
        public Builder setPangleTitleBarTheme(int theme) { return this; }
        public Builder allowPangleShowNotify(boolean allow) { return this; }
        public Builder allowPangleShowPageWhenScreenLock(boolean allow) { return this; }
        public Builder openAdnTest(boolean open) { return this; }
        public Builder openDebugLog(boolean open) { return this; }
        public Builder needPangleClearTaskReset(String... activities) { return this; }
        public Builder setPangleDirectDownloadNetworkType(int... types) { return this; }
        public TTAdConfig build() { return config; }
    }
}
