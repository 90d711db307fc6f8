/*
 * Receives the outcome of a share image upload for a ShareController. Each of the three outcomes
 * clears the uploading flag and, if a click is waiting on the upload, runs its done callback and
 * then clears it so it cannot fire twice. Success also copies the returned image URL into the
 * shared ShareInfo and reports a success event; failure reports a fail event with its message; an
 * exception reports no event.
 */
package com.tt.miniapp.msg;

import android.text.TextUtils;

import com.bytedance.bdp.EventReporter;
import com.bytedance.bdp.ImageUploadCallback;
import com.tt.option.share.ShareInfo;

public class ShareResultCallback implements ImageUploadCallback {

  public final ShareController host;
  /**
   * Start time of the upload, passed to EventReporter with each reported result.
   */
  public final long startTime;

  public ShareResultCallback(ShareController host, long startTime) {
    this.host = host;
    this.startTime = startTime;
  }

  @Override
  public void onSuccess(ShareInfo shareInfo) {
    //成功
    if(ShareController.getUploadingFlag(host) != null) {
      ShareController.getUploadingFlag(host).set(false);
    }

    // The URL is copied only when it differs; TextUtils.equals treats two nulls as equal.
    if(!TextUtils.equals(ShareController.getShareInfo(this.host).imageUrl, shareInfo.imageUrl)) {
      ShareController.getShareInfo(this.host).imageUrl = shareInfo.imageUrl;
    }

    EventReporter.reportResult(ShareController.apiName, this.startTime, "success", null, this.host.getEventExtra());
    if(ShareController.getUploadDoneCallback(this.host) != null) {
      ShareController.getUploadDoneCallback(host).onDone();
      ShareController.setUploadDoneCallback(this.host, null);
    }
  }

  @Override
  public void onException(Exception e) {
    //上传失败
    if(ShareController.getUploadingFlag(host) != null) {
      ShareController.getUploadingFlag(host).set(false);
    }
    if(ShareController.getUploadDoneCallback(this.host) != null) {
      ShareController.getUploadDoneCallback(host).onDone();
      ShareController.setUploadDoneCallback(this.host, null);
    }
  }

  @Override
  public void onFail(String s) {
    if(ShareController.getUploadingFlag(host) != null) {
      ShareController.getUploadingFlag(host).set(false);
    }
    EventReporter.reportResult(ShareController.apiName, this.startTime, "fail", s, this.host.getEventExtra());
    if(ShareController.getUploadDoneCallback(this.host) != null) {
      ShareController.getUploadDoneCallback(host).onDone();
      ShareController.setUploadDoneCallback(this.host, null);
    }
  }
}
