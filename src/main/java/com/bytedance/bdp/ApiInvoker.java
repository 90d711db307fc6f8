/*
 * Parses scheme and url first, then lets the subclass open them and reply through callbackFail or
 * callbackUnknownError; the final handleApi fixes that order.
 */
package com.bytedance.bdp;

import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.frontendapiinterface.ApiErrorUtil;

/**
 * Opens a scheme (or its url) on the device: invoke gets the parsed scheme and url.
 */
public abstract class ApiInvoker extends ApiHandler {
    public ApiInvoker(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfo) {
        super(runtime, apiInfo);
    }

    public abstract void invoke(ApiParamParser paramParser, ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        invoke(new ApiParamParser(apiInvokeInfo), apiInvokeInfo);
    }

    /** "<api>:fail <reason> <scheme>". */
    public void callbackFail(String reason, String scheme) {
        callbackResult(ApiCallResult.Builder.createFail(getApiName()).appendMessage(reason + " " + scheme).build());
    }

    public void callbackUnknownError(Throwable throwable) {
        callbackResult(ApiCallResult.Builder.createFail(getApiName()).appendMessage(ApiErrorUtil.toErrorCode(throwable)).build());
    }

    /** scheme and url: empty when missing. */
    public static final class ApiParamParser {
        public final String scheme;
        public final String url;

        public ApiParamParser(ApiInvokeInfo apiInvokeInfo) {
            // The "schema" key wins, and "scheme" is only its fallback; optString gives "" when
            // both are missing.
            scheme = apiInvokeInfo.getParams().optString("schema", apiInvokeInfo.getParams().optString("scheme"));
            url = apiInvokeInfo.getParams().optString("url");
        }
    }
}
