/*
 * Runs when an image upload in the given ShareController times out, and cancels the stored upload
 * task, with interruption, if one is present.
 */
package com.tt.miniapp.msg;

import com.tt.miniapphost.AppBrandLogger;

public class ImageUploadTimeoutTask implements Runnable {
  public final ShareController mWeakController;

  public ImageUploadTimeoutTask(ShareController shareController) {
    this.mWeakController = shareController;
  }

  @Override
  public void run() {
    // A flag that exists and reads false means the upload already finished, so nothing is
    // cancelled; a missing flag does not stop the cancel.
    if (null != ShareController.getUploadingFlag(mWeakController) && !ShareController.getUploadingFlag(mWeakController).get()) {
      return;
    }
    if (null != ShareController.getUploadTask(mWeakController)) {
      ShareController.getUploadTask(mWeakController).cancel(true);
      //取消时设置为null, 只取消一次
      ShareController.setUploadTask(mWeakController, null);
    } else {
      return;
    }
    AppBrandLogger.d("ApiHandler", "upload img timeout, forward...");
  }
}
