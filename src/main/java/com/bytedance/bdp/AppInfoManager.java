/*
 * Abstract app-info service over a BaseUuidEntity context. Subclasses supply the app id, and the
 * current info is read from the context on every call, not cached here.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.BaseUuidEntity;
import com.bytedance.bdp.appbase.base.AppBaseHandler;
import com.tt.miniapphost.entity.AppInfoEntity;

/**
 * The app context's app info as a service: the running app's id and info.
 */
public abstract class AppInfoManager extends AppBaseHandler<BaseUuidEntity> {
    public AppInfoManager(BaseUuidEntity context) {
        super(context);
    }

    public abstract String getAppId();

    /** Null before the app's info is known. */
    public AppInfoEntity getCurrentAppInfo() {
        return getAppContext().getAppInfo();
    }
}
