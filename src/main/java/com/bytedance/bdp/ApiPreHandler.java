package com.bytedance.bdp;

/**
 * Looks at a call before its handler runs (e.g. its permissions); a non-null result keeps the call
 * from the handler: the pre-handler answers it itself, now or later.
 */
public abstract class ApiPreHandler {
    private final SandboxAppApiRuntime runtime;

    public ApiPreHandler(SandboxAppApiRuntime runtime) {
        this.runtime = runtime;
    }

    public SandboxAppApiRuntime getRuntime() {
        return runtime;
    }

    /** Null lets the call go on to its handler. */
    public abstract ApiCallResult2 invokeApi(ApiInvokeInfo apiInvokeInfo, ApiHandler apiHandler);
}
