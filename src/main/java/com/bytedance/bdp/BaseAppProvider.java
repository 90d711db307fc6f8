/*
 * Gives app services a common base bound to the app context, along with the Result type they hand
 * back and the Callback through which a login request is answered.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.BaseUuidEntity;
import com.bytedance.bdp.appbase.base.AppBaseHandler;

/**
 * Base of the runtime's app services; a Result is what such a service hands back (see
 * ResultFilter).
 */
public abstract class BaseAppProvider extends AppBaseHandler<BaseUuidEntity> {
    public BaseAppProvider(BaseUuidEntity context) {
        super(context);
    }

    public static class Result {
    }

    /** Hears the host's answer to a login request: its code, or that it failed. */
    public interface Callback {
        void success(String info);

        void fail();
    }
}
