/*
 * Base of the app context's extension services, such as FeedbackService; it only hands its
 * BaseUuidEntity context on to AppBaseHandler.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.BaseUuidEntity;
import com.bytedance.bdp.appbase.base.AppBaseHandler;

/**
 * The app context's extension service.
 */
public abstract class ExtensionService extends AppBaseHandler<BaseUuidEntity> {
    public ExtensionService(BaseUuidEntity context) {
        super(context);
    }
}
