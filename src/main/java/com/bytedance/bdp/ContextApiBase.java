/*
 * Abstract context API service bound to an ApiContextBase through AppBaseHandler.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.ApiContextBase;
import com.bytedance.bdp.appbase.base.AppBaseHandler;

/**
 * The app context's context API service.
 */
public abstract class ContextApiBase extends AppBaseHandler<ApiContextBase> {
    public ContextApiBase(ApiContextBase context) {
        super(context);
    }
}
