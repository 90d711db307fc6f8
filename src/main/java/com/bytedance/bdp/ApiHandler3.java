/*
 * Splits an info query into option parsing and answering. handle builds a ParamParser and passes
 * it to handleRequest, and ApiHandlerBase sends back whatever that returns. ApiRequestBuilder
 * gathers the reply's fields in one SandboxJsonObject, which createResponse wraps in an ok result.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.tt.frontendapiinterface.ApiCallResult;

/**
 * An API that answers what the runtime knows of the running app and its host (its id, its
 * session, the SDK and engine): handleRequest gets the call's options.
 */
public abstract class ApiHandler3 extends ApiHandlerBase {
    public ApiHandler3(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfo) {
        super(runtime, apiInfo);
    }

    public abstract ApiCallResult handleRequest(ParamParser paramParser, ApiInvokeInfo apiInvokeInfo);

    @Override
    public final ApiCallResult handle(ApiInvokeInfo apiInvokeInfo) {
        return handleRequest(new ParamParser(apiInvokeInfo), apiInvokeInfo);
    }

    public ApiCallResult createResponse(SandboxJsonObject data) {
        // The same as buildOkResult(data); data must not be null, because toJson is called on it.
        return buildOkResult(data);
    }

    /** The call's options: whether it wants the app's session ("withSession"). */
    public static final class ParamParser {
        public final boolean needSession;

        public ParamParser(ApiInvokeInfo apiInvokeInfo) {
            Object withSession = apiInvokeInfo.getParam("withSession", Boolean.class);
            // Only a real boolean true sets it. A missing key, false, null or the string "true"
            // all give false, because getParam returns null for anything that is not a Boolean.
            needSession = Boolean.TRUE.equals(withSession);
        }
    }

    /** The answer's fields; those never set are null. */
    public static final class ApiRequestBuilder {
        /**
         * One object is shared by every setter and returned as-is by build, so a setter called
         * after build still changes the returned object.
         */
        private final SandboxJsonObject json = new SandboxJsonObject();

        public static ApiRequestBuilder create() {
            return new ApiRequestBuilder();
        }

        public ApiRequestBuilder setHostProvider(String hostProvider) {
            json.put("hostProvider", hostProvider);
            return this;
        }

        public ApiRequestBuilder setAppId(String appId) {
            json.put("appId", appId);
            return this;
        }

        public ApiRequestBuilder setSession(String session) {
            json.put("session", session);
            return this;
        }

        public ApiRequestBuilder setSdkVersion(String sdkVersion) {
            json.put("sdkVersion", sdkVersion);
            return this;
        }

        public ApiRequestBuilder setJsEngine(String jsEngine) {
            json.put("jsEngine", jsEngine);
            return this;
        }

        /** 2: the package is loaded, 0: still loading, -1: no load. */
        public ApiRequestBuilder setSessionFlag(int sessionFlag) {
            json.put("sessionFlag", sessionFlag);
            return this;
        }

        /**
         * Writes only the "version" key.
         */
        public ApiRequestBuilder setAppInfo(String version) {
            json.put("version", version);
            return this;
        }

        public SandboxJsonObject build() {
            return json;
        }
    }
}
