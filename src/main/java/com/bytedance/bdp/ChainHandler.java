/*
 * Base class for a chain of handlers that each transform a BundleInfo. setInitialParam primes the
 * first handler. passTo runs process and hands the context and its result to the next handler,
 * which can pass on again or call execute.
 */
package com.bytedance.bdp;

import android.content.Context;

public abstract class ChainHandler {
    protected Context context;
    protected BundleInfo initParam;

    protected abstract BundleInfo process(Context appContext, BundleInfo initParam);

    public void execute() {
        this.process(this.context, this.initParam);
    }

    public void passTo(ChainHandler next) {
        if (context != null && this.initParam != null) {
            next.context = this.context;
            // process runs here, so its return value becomes the next handler's input. If it
            // returns null, the next handler's passTo throws.
            next.initParam = this.process(this.context, this.initParam);
        } else {
            throw new IllegalArgumentException("first handler not call setInitialParam, or param is null");
        }
    }

    public void setInitialParam(Context appContext, BundleInfo param) {
        this.context = appContext;
        // Flags the bundle as the chain's initial input; a null param fails here with a
        // NullPointerException.
        param.isInitial = true;
        this.initParam = param;
    }
}
