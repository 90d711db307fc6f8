/*
 * Abstract base for the context's app-info service; it only passes the context on to
 * AppBaseHandler.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.BaseUuidEntity;
import com.bytedance.bdp.appbase.base.AppBaseHandler;

/**
 * The app context's app-info service (the app info itself is the context's getAppInfo).
 */
public abstract class AppInfoService extends AppBaseHandler<BaseUuidEntity> {
    public AppInfoService(BaseUuidEntity context) {
        super(context);
    }
}
