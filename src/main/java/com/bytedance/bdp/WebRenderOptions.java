/*
 * Pairs an abstract API handler, whose constructor only passes the runtime and invocation info to
 * its parent, with a builder that collects three optional rendering flags into a sandbox JSON
 * object.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;

public abstract class WebRenderOptions extends ApiHandlerBase {
    public WebRenderOptions(SandboxAppApiRuntime apiRuntime, ApiInfoEntity apiInvokeInfo) {
        super(apiRuntime, apiInvokeInfo);
    }

    public static final class Builder {
        /**
         * Boolean wrappers let each flag stay null, which is distinct from false, until its setter
         * runs.
         */
        public Boolean useWebVideo;
        public Boolean useTTWebviewRender;
        public Boolean useWebLivePlayer;

        public static Builder create() {
            return new Builder();
        }

        /**
         * Calls put for all three keys whether or not their setters ran; each setter returns the
         * builder, so calls can be chained before build.
         */
        public SandboxJsonObject build() {
            SandboxJsonObject json = new SandboxJsonObject();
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
