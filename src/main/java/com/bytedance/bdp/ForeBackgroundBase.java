/*
 * Abstract handler over an ApiContextBase. Registering a listener is its only operation; when each
 * of the four listener methods fires is left to an implementation.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.ApiContextBase;
import com.bytedance.bdp.appbase.base.AppBaseHandler;

/**
 * Tells its listeners when the running app goes to the background and comes back, when it is
 * left, and when it has stayed in the background too long.
 */
public abstract class ForeBackgroundBase extends AppBaseHandler<ApiContextBase> {
    public ForeBackgroundBase(ApiContextBase context) {
        super(context);
    }

    public abstract void registerForeBackgroundListener(ForeBackgroundListener listener);

    public interface ForeBackgroundListener {
        void onForeground();

        void onBackground();

        void onLeaveApp();

        void onBackgroundExpired();
    }
}
