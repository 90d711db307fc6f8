/*
 * Reacts to a failed share dialog for a ShareController by setting the controller's dialog-failed
 * flag and reporting a fail status through the controller's share API.
 */
package com.tt.miniapp.msg;

import android.app.Activity;

import com.tt.option.share.ShareInfo;

public class PictureTokenShareCallback implements ShareController.ShareDialogCallback {

    public final Activity activity;

    public final ShareInfo shareParams;

    public final ShareController shareHost;

    public PictureTokenShareCallback(ShareController shareController, Activity activity, ShareInfo shareInfo) {
        this.shareHost = shareController;
        this.activity = activity;
        this.shareParams = shareInfo;
    }

    @Override
    public void onShareDialogFailed() {
        // The flag is set to true only when the accessor returns one. The fail callback below runs
        // either way.
        if (ShareController.getDialogFailedFlag(this.shareHost) != null) {
            ShareController.getDialogFailedFlag(this.shareHost).set(true);
        }
        ShareController.getShareApi(this.shareHost).callbackWithStatus("fail", "showPictureTokenShareDialog fail");
    }
}
