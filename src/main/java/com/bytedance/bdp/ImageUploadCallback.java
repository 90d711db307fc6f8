/*
 * Three outcome methods: success with the updated share info, failure with a message, or a thrown
 * exception.
 */
package com.bytedance.bdp;

import com.tt.option.share.ShareInfo;

/**
 * Hears how a share's platform request (its image upload, its share token) ended: the share info
 * it updated, a failure's reason, or an exception.
 */
public interface ImageUploadCallback {
    void onSuccess(ShareInfo shareInfo);

    void onFail(String message);

    void onException(Exception e);
}
