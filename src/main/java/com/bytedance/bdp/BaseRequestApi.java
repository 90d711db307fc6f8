/*
 * Abstract base for request-style API handlers that hands its runtime and API info to
 * ApiHandlerBase. It also nests a fluent builder that wraps an extConfig JSON object into a
 * sandbox JSON entity under the key extConfig.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;

import org.json.JSONObject;

public abstract class BaseRequestApi extends ApiHandlerBase {

    public BaseRequestApi(SandboxAppApiRuntime sandboxAppApiRuntime, ApiInfoEntity mApiInfoEntity) {
        super(sandboxAppApiRuntime, mApiInfoEntity);
    }


    public static final class ExtConfigBuilder {

        public JSONObject extConfig;

        public static ExtConfigBuilder create() {
            return new ExtConfigBuilder();
        }

        /**
         * Builds a new entity on each call; if setExtConfig was never called, the field passed in
         * is null.
         */
        public SandboxJsonObject toEntity() {
            SandboxJsonObject json = new SandboxJsonObject();
            json.put("extConfig", extConfig);
            return json;
        }

        public ExtConfigBuilder setExtConfig(JSONObject extConfig) {
            this.extConfig = extConfig;
            return this;
        }
    }
}
