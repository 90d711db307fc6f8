/*
 * Abstract base for an API context's runtime service; subclasses supply the runtime and accept the
 * pre-handlers.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.ApiContextBase;
import com.bytedance.bdp.appbase.base.AppBaseHandler;

/**
 * The app context's API runtime service: its sandbox runtime (the handlers by API name) and the
 * pre-handlers every call passes.
 */
public abstract class ServiceBase extends AppBaseHandler<ApiContextBase> {
    public ServiceBase(ApiContextBase context) {
        super(context);
    }

    public abstract void registerPreHandlers(ApiPreHandler[] preHandlers);

    public abstract ResultFactory getRuntime();

    /** Builds the runtime now, so that it is ready when the first call comes. */
    public void prepare() {
        // Called for its side effect only; the runtime it returns is dropped.
        getRuntime();
    }
}
