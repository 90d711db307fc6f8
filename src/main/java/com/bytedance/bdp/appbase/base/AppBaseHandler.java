/*
 * Binds an app service to a single app context for its whole life; the context is fixed at
 * construction and is never replaced.
 */
package com.bytedance.bdp.appbase.base;

/**
 * A service of the running app: it belongs to one app context, which its work reads (the current
 * activity, the app info, the other services).
 */
public abstract class AppBaseHandler<T extends ApiContextBase> {
    private final T appContext;

    public AppBaseHandler(T appContext) {
        this.appContext = appContext;
    }

    public T getAppContext() {
        return appContext;
    }
}
