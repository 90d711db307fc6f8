/*
 * Receives the outcome of fetching share info and drives the owning ShareController, reaching its
 * state through static accessors. Each of the three outcomes first sets the controller's
 * share-info-received flag, if it exists, and reports a result string. Failure and exception both
 * fail the API call, run the controller's failure handling and finish the share, in that order.
 * Success instead stores the new info and hands it to onShareInfoReady on the main thread.
 */
package com.tt.miniapp.msg;

import com.bytedance.bdp.ShareInfoConverter;
import com.tt.miniapphost.AppbrandContext;

public class ShareInfoCallback implements ShareInfoConverter.ShareCallback {
    public final ShareController owner;

    public ShareInfoCallback(ShareController shareController) {
        this.owner = shareController;
    }

    @Override // com.bytedance.bdp.ShareInfoConverter.ShareCallback
    public void onFail(String msg) {
        // The flag is null-checked before use. Setting it records that a reply arrived, whatever
        // the outcome.
        if (ShareController.getShareInfoReceived(this.owner) != null) {
            ShareController.getShareInfoReceived(this.owner).set(true);
        }
        ShareController.getResultReporter(this.owner).report("fail", msg);
        this.owner.callbackFail(msg);
        ShareController.handleShareInfoFailure(this.owner);
        this.owner.finishShare();
    }

    @Override // com.bytedance.bdp.ShareInfoConverter.ShareCallback
    public void onSuccess(final com.tt.option.share.ShareInfo shareInfo) {
        if (ShareController.getShareInfoReceived(this.owner) != null) {
            ShareController.getShareInfoReceived(this.owner).set(true);
        }
        // This is a reference comparison: the info is stored only when it is a different object
        // from the one already held.
        if (ShareController.getShareInfo(this.owner) != shareInfo) {
            ShareController.setShareInfo(this.owner, shareInfo);
        }
        ShareController.getResultReporter(this.owner).report("success", null);
        // Because the call is posted, onShareInfoReady runs later on the main handler's thread
        // rather than inside this callback. The finishShare call is left to that path.
        AppbrandContext.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ShareInfoCallback.this.owner.onShareInfoReady(shareInfo);
            }
        });
    }

    @Override // com.bytedance.bdp.ShareInfoConverter.ShareCallback
    public void onException(Exception exception) {
        if (ShareController.getShareInfoReceived(this.owner) != null) {
            ShareController.getShareInfoReceived(this.owner).set(true);
        }
        ShareController.getResultReporter(this.owner).report("fail", "get share info exception: " + exception.toString());
        this.owner.callbackException(exception);
        ShareController.handleShareInfoFailure(this.owner);
        this.owner.finishShare();
    }
}
