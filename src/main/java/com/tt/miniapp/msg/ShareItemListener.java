/*
 * Handles the share dialog's cancel and item-click events for a ShareController. A click that
 * repeats the last share type and progress flag after preparation finished shares the stored
 * ShareInfo directly. Any other click records a start time, re-prepares the share, stores the new
 * type and flag, and starts the share now or, while an image upload runs, from the upload-done
 * callback.
 */
package com.tt.miniapp.msg;

import android.text.TextUtils;

import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.util.TimeMeter;
import com.tt.option.share.ShareDialogCallback;

public class ShareItemListener implements ShareDialogCallback {

  public final ShareController host;

  public ShareItemListener(ShareController host) {
    this.host = host;
  }

  @Override
  public void onCancel() {
    this.host.callbackCancel();
  }

  @Override
  public void onItemClick(String activityType, boolean progress) {
    // The prepared share is reused only if type and progress match the previous click and the
    // ready flag exists and is set; a null ready flag always forces re-preparation.
    if(!TextUtils.equals(activityType, ShareController.getShareInfo(this.host).shareType) || ShareController.getLastProgress(this.host) != progress || ShareController.getReadyFlag(this.host) == null || !ShareController.getReadyFlag(this.host).get()) {
      ShareController.setStartTime(this.host, TimeMeter.currentMillis());
      ShareController.getShareHelper(this.host).prepareShare(activityType, ShareController.apiName, ShareController.getShareParams(this.host), this.host.getEventExtra());
      ShareController.getShareInfo(this.host).shareType = activityType;
      ShareController.setLastProgress(this.host, progress);
      // The loading indicator appears only if preparation is still unfinished one second later, so
      // a fast preparation shows none.
      AppbrandContext.mainHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          if (ShareController.getReadyFlag(host) != null && !ShareController.getReadyFlag(host).get()){
              ShareController.getShareHelper(host).showLoading();
          }
        }
      }, 1000L);
      if(ShareController.getUploadingFlag(this.host) != null && ShareController.getUploadingFlag(this.host).get()) {
        ShareController.setUploadDoneCallback(this.host, new ShareController.UploadDoneCallback() {
          @Override
          public void onDone() {
            ShareController.startShare(host);
          }
        });

        // This task is posted 6000 ms later alongside the upload-done callback, so the share does
        // not depend on the upload result alone.
        AppbrandContext.mainHandler.postDelayed(new ImageUploadTimeoutTask(this.host), 6000L);
      } else {
        ShareController.startShare(this.host);
      }
    } else {
      AppbrandContext.mainHandler.post(new Runnable() {
        @Override
        public void run() {
            host.share(ShareController.getShareInfo(host));
        }
      });
    }
  }
}
