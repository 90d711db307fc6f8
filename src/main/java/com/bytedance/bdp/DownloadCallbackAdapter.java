/*
 * Adapts network request listener events to a DownloadManager callback: each success, failure or
 * progress event is logged under one tag, then forwarded only when a callback was supplied.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.option.net.NetRequestClient;

import okhttp3.Response;

public class DownloadCallbackAdapter implements NetRequestClient.NetRequestListener {

  public final DownloadManager.Callback listener;

  public DownloadCallbackAdapter(DownloadManager manager,
      DownloadManager.Callback listener) {
    this.listener = listener;
  }

  @Override
  public void onResponse(Response response) {
    AppBrandLogger.d("tma_DownloadManager", "downloadSuccess");
    if (listener != null) {
      listener.onSuccess(response);
    }
  }

  @Override
  public void onFailure(String id, Throwable e) {
    AppBrandLogger.e("tma_DownloadManager", "onFailure", e);
    if (listener != null) {
      // The request id is dropped and the message is fixed, so failure details travel only in the
      // throwable.
      listener.onFailure("download fail", e);
    }
  }

  @Override
  public void onProgress(int id, long currentBytes, long totalBytes) {
    AppBrandLogger.e("tma_DownloadManager", "updateProgress");
    if (listener != null) {
      listener.onProgress(id, currentBytes, totalBytes);
    }
  }
}
