package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.entity.JsonParams;

public abstract class WebRenderOptions extends BaseRequestHandler {
    public WebRenderOptions(ApiRuntime apiRuntime, ApiInvokeInfo apiInvokeInfo) {
        super(apiRuntime, apiInvokeInfo);
    }

    public static final class Builder {
        public Boolean useWebVideo;
        public Boolean useTTWebviewRender;
        public Boolean useWebLivePlayer;

        public static Builder create() {
            return new Builder();
        }

        /**
         * Every key is always put, even when its value was never set and is still null.
         */
        public JsonParams build() {
            JsonParams json = new JsonParams();
            json.put("useWebVideo", useWebVideo);
            json.put("useTTWebviewRender", useTTWebviewRender);
            json.put("useWebLivePlayer", useWebLivePlayer);
            return json;
        }

        public WebRenderOptions.Builder setUseTTWebviewRender(Boolean useTTWebviewRender) {
            this.useTTWebviewRender = useTTWebviewRender;
            return this;
        }

        public WebRenderOptions.Builder setUseWebLivePlayer(Boolean useWebLivePlayer) {
            this.useWebLivePlayer = useWebLivePlayer;
            return this;
        }

        public WebRenderOptions.Builder setUseWebVideo(Boolean useWebVideo) {
            this.useWebVideo = useWebVideo;
            return this;
        }
    }
}
