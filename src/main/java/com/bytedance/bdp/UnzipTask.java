/*
 * The base API handler for unzip calls. handleApi reads zipFilePath and targetPath from the
 * invocation into UnzipParams. If the params carry an error, the call fails with it; otherwise the
 * params go to the subclass's doUnzip. Subclasses report failures through reportPermissionDenied
 * with code 21101 or reportNativeException with code 21105. Each builds a fail result with the API
 * name and sends it through callbackResult.
 */
package com.bytedance.bdp;

import com.tt.frontendapiinterface.ApiCallResult;

public abstract class UnzipTask extends ApiHandler {
    public UnzipTask(SandboxAppApiRuntime context, ApiInfoEntity config) {
        super(context, config);
    }

    @Override
    public final void handleApi(ApiInvokeInfo invokeInfo) {
        final UnzipParams params = new UnzipParams(invokeInfo);
        final ApiCallResult error = UnzipParams.getError(params);
        if (error != null) {
            callbackResult(error);
        } else {
            doUnzip(params, invokeInfo);
        }
    }

    public abstract void doUnzip(UnzipParams params, ApiInvokeInfo invokeInfo);

    public final void reportPermissionDenied(String operation, String msg) {
        String apiName = getApiName();
        // Operation and msg are joined with no separator, so callers supply any spacing
        // themselves: "open" and " /a" give "permission denied, open /a".
        String errMsg = String.format("permission denied, %s%s", operation, msg);
        ApiCallResult error = ApiCallResult.Builder.createFail(apiName, errMsg, 21101).build();
        callbackResult(error);
    }

    public final void reportNativeException(String stack) {
        String apiName = getApiName();
        String errMsg = String.format("native exception stack: %s", stack);
        ApiCallResult error = ApiCallResult.Builder.createFail(apiName, errMsg, 21105).build();
        callbackResult(error);
    }

    public static final class UnzipParams {
        public final String targetPath;
        /**
         * Public and non-final; the constructor leaves it null, and getError reports null as no
         * error.
         */
        public ApiCallResult error;
        public final String zipFilePath;

        public UnzipParams(ApiInvokeInfo apiInvokeInfo) {
            Object object;
            apiInvokeInfo.getParams();
            Object zipFilePath = apiInvokeInfo.getParam("zipFilePath", String.class);
            // A missing or non-string value leaves the path null. Nothing here rejects null paths,
            // so doUnzip can receive them.
            if (zipFilePath instanceof String) {
                this.zipFilePath = (String) zipFilePath;
            } else {
                this.zipFilePath = null;
            }
            object = apiInvokeInfo.getParam("targetPath", String.class);
            if (object instanceof String) {
                this.targetPath = (String) object;
            } else {
                this.targetPath = null;
            }
        }

        public static ApiCallResult getError(UnzipParams unzipParams) {
            return unzipParams.error;
        }
    }
}
