/*
 * Answers every call of its API with ok straight away, whatever the parameters, so its callers
 * never get a failure.
 */
package com.bytedance.bdp;

/**
 * An API that needs no native work on this host: its call is answered ok.
 */
public class AsyncApiHandler extends ApiHandler {
    public AsyncApiHandler(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfo) {
        super(runtime, apiInfo);
    }

    @Override
    public void handleApi(ApiInvokeInfo apiInvokeInfo) {
        callbackOk();
    }
}
