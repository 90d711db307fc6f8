/*
 * Base for API handlers that answer with a list; it only adds a helper that builds a failed call
 * result carrying the API name and a message.
 */
package com.bytedance.bdp;

import com.tt.frontendapiinterface.ApiCallResult;

/**
 * An API that answers with a list, or with a failure message.
 */
public abstract class ApiListHandler extends ApiHandler {
    public ApiListHandler(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfo) {
        super(runtime, apiInfo);
    }

    /**
     * Each call builds a new result, and the message is appended as given.
     */
    public ApiCallResult buildCallbackFail(String apiName, String message) {
        return ApiCallResult.Builder.createFail(apiName).appendMessage(message).build();
    }
}
