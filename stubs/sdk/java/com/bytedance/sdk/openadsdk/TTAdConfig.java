// Stand-in for the Pangle (ByteDance open ad) SDK, which no registry serves: its SDK configuration.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public String appId;
    public String appName;
    public String data;
    public boolean debug;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }
        public Builder appName(String appName) { config.appName = appName; return this; }
        public Builder data(String data) { config.data = data; return this; }
        public Builder debug(boolean debug) { config.debug = debug; return this; }
        /**
         * The options from here to directDownloadNetworkType drop their values, while the SDK's
         * builder keeps them in the config.
         */
        public Builder supportMultiProcess(boolean support) { return this; }
        public Builder useTextureView(boolean use) { return this; }
        public Builder titleBarTheme(int theme) { return this; }
        public Builder allowShowNotify(boolean allow) { return this; }
        public Builder allowShowPageWhenScreenLock(boolean allow) { return this; }
        public Builder needClearTaskReset(String... activities) { return this; }
        public Builder directDownloadNetworkType(int... types) { return this; }
        public TTAdConfig build() { return config; }
    }
}
