/*
 * Exposes upload task control to an app context. Only "abort" is acted on, by id through
 * UploadManager, and its result is discarded, so an unknown or finished id changes nothing.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.BaseUuidEntity;
import com.bytedance.bdp.appbase.base.AppBaseHandler;

/**
 * The app context's file uploads (UploadManager's tasks): the script operates them by task id.
 */
public class UploadService extends AppBaseHandler<BaseUuidEntity> {
    public UploadService(BaseUuidEntity context) {
        super(context);
    }

    /** "abort" stops the upload task; a task that has ended, or another operation, changes nothing. */
    public void operateUploadTask(int uploadTaskId, String operationType) {
        if ("abort".equals(operationType)) {
            UploadManager.getInst().abort(uploadTaskId);
        }
    }
}
