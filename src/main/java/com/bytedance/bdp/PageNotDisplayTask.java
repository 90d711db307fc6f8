/*
 * An API handler base whose subclasses can fail the current call with a "page not display" result.
 * The result carries code 21301 and the handler's API name and is delivered through
 * callbackResult.
 */
package com.bytedance.bdp;

import com.tt.frontendapiinterface.ApiCallResult;

public abstract class PageNotDisplayTask extends ApiHandler {
    public PageNotDisplayTask(SandboxAppApiRuntime context, ApiInfoEntity config) {
        super(context, config);
    }

    public final void reportPageNotDisplayed() {
        String apiName = getApiName();
        String errMsg = String.format("page not display");
        ApiCallResult error = ApiCallResult.Builder.createFail(apiName, errMsg, 21301).build();
        callbackResult(error);
    }
}
