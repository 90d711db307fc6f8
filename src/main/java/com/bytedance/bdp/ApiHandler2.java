/*
 * Adds parse-first dispatch and the file-read error replies to ApiHandlerBase. The final handle
 * wraps the call in an ApiParamParser, and the subclass returns the result, which the base class
 * then sends.
 */
package com.bytedance.bdp;

import com.tt.frontendapiinterface.ApiCallResult;

import java.io.IOException;

/**
 * A file read: handle gets the parsed arguments and returns the answer.
 */
public abstract class ApiHandler2 extends ApiHandlerBase {
    public ApiHandler2(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfo) {
        super(runtime, apiInfo);
    }

    public abstract ApiCallResult handle(ApiParamParser paramParser, ApiInvokeInfo apiInvokeInfo) throws IOException;

    @Override
    public final ApiCallResult handle(ApiInvokeInfo apiInvokeInfo) throws IOException {
        return handle(new ApiParamParser(apiInvokeInfo), apiInvokeInfo);
    }

    /** The detail, when not empty, starts with a space (" path"). */
    public ApiCallResult buildNoSuchFile(String apiName, String detail) {
        // apiName fills in the message, while the result itself is named by getApiName(); e.g.
        // ("readFile", " /a.txt") gives "no such file or directory, readFile /a.txt" with code
        // 21102.
        return ApiCallResult.Builder.createFail(getApiName(), String.format("no such file or directory, %s%s", apiName, detail), 21102).build();
    }

    public ApiCallResult buildReadPermissionDenied(String apiName, String detail) {
        return ApiCallResult.Builder.createFail(getApiName(), String.format("permission denied, %s%s", apiName, detail), 21101).build();
    }

    public ApiCallResult buildReadFileFail(String stack) {
        return ApiCallResult.Builder.createFail(getApiName(), String.format("native exception stack: %s", stack), 21103).build();
    }

    /**
     * The same wording as buildReadPermissionDenied, but with the parameter-error code 20001
     * instead of 21101.
     */
    public ApiCallResult buildIllegalFilePath(String apiName, String detail) {
        return ApiCallResult.Builder.createFail(getApiName(), String.format("permission denied, %s%s", apiName, detail), 20001).build();
    }
}
