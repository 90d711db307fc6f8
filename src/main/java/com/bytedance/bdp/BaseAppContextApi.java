/*
 * Wraps each directory-listing call so that handle parses dirPath once and passes it to the
 * subclass's handleApi. It also builds the two failure answers such a call uses: a native failure
 * and a permission denial. An IOException from the subclass is passed on to the caller.
 */
package com.bytedance.bdp;

import com.tt.frontendapiinterface.ApiCallResult;

import java.io.IOException;

/**
 * A directory listing: handleApi gets the parsed dirPath and returns the answer.
 */
public abstract class BaseAppContextApi extends ApiHandlerBase {
    public BaseAppContextApi(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfo) {
        super(runtime, apiInfo);
    }

    public abstract ApiCallResult handleApi(ParamParser paramParser, ApiInvokeInfo apiInvokeInfo) throws IOException;

    @Override
    public final ApiCallResult handle(ApiInvokeInfo apiInvokeInfo) throws IOException {
        return handleApi(new ParamParser(apiInvokeInfo), apiInvokeInfo);
    }

    public ApiCallResult buildReadDirFail(String stack) {
        // The stack text is placed after the fixed prefix, as in "native exception stack:
        // <stack>".
        return ApiCallResult.Builder.createFail(getApiName(), String.format("native exception stack: %s", stack), 21104).build();
    }

    /** The detail, when not empty, starts with a space (" path"). */
    public ApiCallResult buildReadPermissionDenied(String apiName, String detail) {
        // apiName "readdir" with detail " /a" gives "permission denied, readdir /a". An empty
        // detail leaves just the name.
        return ApiCallResult.Builder.createFail(getApiName(), String.format("permission denied, %s%s", apiName, detail), 21101).build();
    }

    /** dirPath: null when missing or not a string. */
    public static final class ParamParser {
        public final String dirPath;

        public ParamParser(ApiInvokeInfo apiInvokeInfo) {
            Object path = apiInvokeInfo.getParam("dirPath", String.class);
            // Anything that is not a String is treated as missing, so callers only need to check
            // for null.
            dirPath = path instanceof String ? (String) path : null;
        }
    }
}
