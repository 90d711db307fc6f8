/*
 * Turns the callback style into a return style. The final handleApi calls handle and passes its
 * return value to callbackResult. If handle throws, run's exception path sends the answer instead.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.tt.frontendapiinterface.ApiCallResult;

import java.io.IOException;

/**
 * An API whose answer is ready when its work is done: handle returns it.
 */
public abstract class ApiHandlerBase extends ApiHandler {
    public ApiHandlerBase(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfo) {
        super(runtime, apiInfo);
    }

    public abstract ApiCallResult handle(ApiInvokeInfo apiInvokeInfo) throws IOException;

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) throws IOException {
        // A handle that returns null has that null passed on unchanged.
        callbackResult(handle(apiInvokeInfo));
    }

    public ApiCallResult buildOkResult() {
        return ApiCallResult.Builder.createOk(getApiName()).build();
    }

    public ApiCallResult buildOkResult(SandboxJsonObject data) {
        return ApiCallResult.Builder.createOk(getApiName()).setData(data.toJson()).build();
    }
}
