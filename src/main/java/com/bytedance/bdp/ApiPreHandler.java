/*
 * Base of the hooks that run before an API's handler. A pre-handler that holds a call back keeps
 * an InvokeChain with the call and its handler, then calls proceed with it later to let the call
 * go on.
 */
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

    /** Lets a call this pre-handler held back go on to its handler. */
    public ApiCallResult2 proceed(InvokeChain chain) {
        // The handler runs on the thread that calls proceed, not on the thread of the original
        // call.
        chain.handler.run(chain.invokeInfo);
        // AVAILABLE is returned whatever the handler did.
        return ApiCallResult2.AVAILABLE;
    }

    /** A call held back by a pre-handler, and its handler. */
    public static final class InvokeChain {
        public final ApiInvokeInfo invokeInfo;
        public final ApiHandler handler;

        public InvokeChain(ApiInvokeInfo invokeInfo, ApiHandler handler) {
            this.invokeInfo = invokeInfo;
            this.handler = handler;
        }
    }
}
