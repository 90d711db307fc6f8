/*
 * A template for APIs that take urls and params. handleApi is final, so subclasses implement only
 * handleRequest, which gets both parsed values and the original invocation for any other
 * parameters.
 */
package com.bytedance.bdp;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An API that takes a list of urls and their parameters (an ad's tracking urls): handleRequest gets
 * them as the call gives them.
 */
public abstract class UrlParamsHandler extends AbstractApiHandler {
    public UrlParamsHandler(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfo) {
        super(runtime, apiInfo);
    }

    public abstract void handleRequest(RequestParams requestParams, ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        handleRequest(new RequestParams(apiInvokeInfo), apiInvokeInfo);
    }

    /** The call's "urls" and "params"; null when it lacks them. */
    public static final class RequestParams {
        public final JSONArray urls;
        public final JSONObject params;

        /**
         * Both fields are read once at construction, so handleRequest sees fixed values whatever
         * the invocation does later.
         */
        public RequestParams(ApiInvokeInfo info) {
            urls = (JSONArray) info.getParam("urls", JSONArray.class);
            params = (JSONObject) info.getParam("params", JSONObject.class);
        }
    }
}
