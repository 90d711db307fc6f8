/*
 * Binds a UI service to an app context of type BaseUuidEntity by handing it to AppBaseHandler.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.BaseUuidEntity;
import com.bytedance.bdp.appbase.base.AppBaseHandler;

/**
 * The app context's UI service.
 */
public abstract class BaseUiService extends AppBaseHandler<BaseUuidEntity> {
    public BaseUiService(BaseUuidEntity context) {
        super(context);
    }
}
