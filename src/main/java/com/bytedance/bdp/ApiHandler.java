/*
 * Base of the sandbox API handlers. run stores the call, invokes handleApi, and turns an
 * IOException or RuntimeException into a failure reply. Every reply, whether it comes from run,
 * from a subclass or from a later callback, goes through callbackResult to the stored
 * ApiInvokeInfo. The other methods are shared builders for ok, parameter and permission replies.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.ApiContextBase;
import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.frontendapiinterface.ApiErrorUtil;
import com.tt.miniapphost.AppBrandLogger;

import java.io.IOException;

/**
 * Carries out one call of an API of the app's sandbox runtime (made per call by
 * SandboxAppApiRuntime): handleApi does the work, and the answer goes back through
 * callbackResult, now or later.
 */
public abstract class ApiHandler {
    private final SandboxAppApiRuntime runtime;
    private final ApiInfoEntity apiInfo;
    /**
     * volatile because an answer can be sent from another thread after handleApi returns, and that
     * thread must see the call that run or attach stored.
     */
    private volatile ApiInvokeInfo invokeInfo;

    public ApiHandler(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfo) {
        this.runtime = runtime;
        this.apiInfo = apiInfo;
    }

    public abstract void handleApi(ApiInvokeInfo apiInvokeInfo) throws IOException;

    /** The call this handler answers; set before the pre-handlers look at it, which may answer it. */
    final void attach(ApiInvokeInfo apiInvokeInfo) {
        this.invokeInfo = apiInvokeInfo;
    }

    /** Runs the call; a failure that escapes the handler is its answer. */
    public final void run(ApiInvokeInfo apiInvokeInfo) {
        this.invokeInfo = apiInvokeInfo;
        try {
            handleApi(apiInvokeInfo);
        } catch (IOException | RuntimeException e) {
            onException(e);
        }
    }

    /** The call failed with the exception: that is its answer. */
    public void onException(Throwable e) {
        AppBrandLogger.e("ApiHandler", getApiName(), e);
        // The reply is a plain fail with the converted error appended; the exception itself
        // appears only in the log.
        callbackResult(ApiCallResult.Builder.createFail(getApiName()).appendMessage(ApiErrorUtil.toErrorCode(e)).build());
    }

    public String getApiName() {
        return apiInfo.apiName;
    }

    /** The handler's own name (its class), as results about it name it. */
    public String getHandlerName() {
        // getName returns the fully qualified class name, package included.
        return getClass().getName();
    }

    public ApiInfoEntity getApiInfo() {
        return apiInfo;
    }

    public SandboxAppApiRuntime getRuntime() {
        return runtime;
    }

    /** The app context whose services the call uses. */
    public ApiContextBase getContext() {
        // Asked of the runtime on every call rather than stored in the handler.
        return runtime.getServiceContext();
    }

    public void callbackResult(ApiCallResult result) {
        // Requires attach or run to have set invokeInfo first; before that the field is null and
        // this call throws NullPointerException.
        invokeInfo.answer(result);
    }

    public void callbackOk() {
        callbackResult(ApiCallResult.Builder.createOk(getApiName()).build());
    }

    public void callbackOk(SandboxJsonObject data) {
        // toJson is called on data without a null check, so callers must pass an object;
        // callbackOk() covers a reply with no data.
        callbackResult(ApiCallResult.Builder.createOk(getApiName()).setData(data.toJson()).build());
    }

    /** "<api>:fail <param> is required" (code 20001). */
    public static ApiCallResult buildParamsIsRequired(String apiName, String param) {
        // The three parameter builders share code 20001 and differ only in wording; e.g.
        // ("access", "filePath") gives the message "filePath is required".
        return ApiCallResult.Builder.createFail(apiName, String.format("%s is required", param), 20001).build();
    }

    /** "<api>:fail <param> should be <type>" (code 20001). */
    public static ApiCallResult buildParamTypeInvalid(String apiName, String param, String type) {
        return ApiCallResult.Builder.createFail(apiName, String.format("%s should be %s", param, type), 20001).build();
    }

    /** "<api>:fail <param> is invalid" (code 20001). */
    public static ApiCallResult buildParamInvalid(String apiName, String param) {
        return ApiCallResult.Builder.createFail(apiName, String.format("%s is invalid", param), 20001).build();
    }

    /** The user refused the permission the call needs: "<api>:fail auth deny". */
    public void onPermissionDenied() {
        // Code 10200 marks the in-app refusal; AbstractApiHandler uses 10201 for the Android
        // refusal.
        callbackResult(ApiCallResult.Builder.createFail(getApiName(), "auth deny", 10200).build());
    }
}
