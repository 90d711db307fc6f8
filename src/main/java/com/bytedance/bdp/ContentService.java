/*
 * Abstract content service tied to a BaseUuidEntity app context through AppBaseHandler.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.BaseUuidEntity;
import com.bytedance.bdp.appbase.base.AppBaseHandler;

/**
 * The app context's content service.
 */
public abstract class ContentService extends AppBaseHandler<BaseUuidEntity> {
    public ContentService(BaseUuidEntity context) {
        super(context);
    }
}
