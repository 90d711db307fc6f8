/*
 * A context API handler that claims no kind of call: it reports itself as neither asynchronous nor
 * synchronous and asks that its results never be cached.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.ApiContextBase;

/**
 * What the host renders with: it has no web video player, no live player and no TT web view
 * renderer of its own.
 */
public class ThreadService extends ContextApiHandler2 {
    public ThreadService(ApiContextBase context) {
        super(context);
    }

    @Override
    public boolean isAsyncApi() {
        return false;
    }

    @Override
    public boolean isSyncApi() {
        return false;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }
}
