// Stand-in for the Pangle "vf" ad SDK variant (com.bykv.vk.openvk), which no registry serves: its SDK configuration.
package com.bykv.vk.openvk;

public class TTVfConfig {
    public String appId;
    public String data;

    public static class Builder {
        private final TTVfConfig config = new TTVfConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }
        public Builder data(String data) { config.data = data; return this; }
        public TTVfConfig build() { return config; }
    }
}
