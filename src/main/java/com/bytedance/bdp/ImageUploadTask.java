/*
 * Sends one upload request for a share image and reads the JSON reply; when err_no is 0 and a data
 * object is present it stores the returned uri as the image URL and reports success. An empty body
 * or a thrown exception starts a new upload through ShareImageUploader with one fewer retry, and
 * only when the count is spent does the callback hear of the failure. A reply that parses but has
 * a non-zero err_no or no data fails at once, without retry.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import com.tt.miniapp.manager.NetManager;
import com.tt.option.net.NetRequest;
import com.tt.option.net.NetResponse;
import com.tt.option.share.ShareInfo;

import org.json.JSONObject;

public final class ImageUploadTask implements Task {
    public final NetRequest netRequest;
    public final int retryCount;
    public final ShareInfo shareImage;
    public final ImageUploadCallback callback;

    public ImageUploadTask(NetRequest netRequest, int count, ShareInfo shareInfo, ImageUploadCallback callback) {
        this.netRequest = netRequest;
        this.retryCount = count;
        this.shareImage = shareInfo;
        this.callback = callback;
    }

    @Override // com.bytedance.bdp.Task
    public void execute() {
        try {
            NetResponse netResult = NetManager.getInst().request(this.netRequest);
            if (!TextUtils.isEmpty(netResult.getBody())) {
                JSONObject remote = new JSONObject(netResult.getBody());
                // A missing err_no defaults to -1, so a body without it is treated as an error.
                int errNo = remote.optInt("err_no", -1);
                JSONObject data = remote.optJSONObject("data");
                if (errNo == 0 && data != null) {
                    this.shareImage.imageUrl = data.optString("uri");
                    if (this.callback != null) {
                        this.callback.onSuccess(this.shareImage);
                    }
                } else if (this.callback != null) {
                    this.callback.onFail("response status not valid");
                }
            } else if (this.retryCount > 0) {
                // Retries go back through ShareImageUploader with retryCount - 1, so the count
                // falls by one per attempt until it reaches 0.
                ShareImageUploader.uploadImage(this.shareImage, this.retryCount - 1, this.callback);
            } else if (this.callback != null) {
                this.callback.onFail("response is empty");
            }
        } catch (Exception e) {
            // Exceptions, including JSON parse errors and callback errors, are retried until the
            // count reaches 0. Only then is onException called.
            if (this.retryCount > 0) {
                ShareImageUploader.uploadImage(this.shareImage, this.retryCount - 1, this.callback);
            } else if (this.callback != null) {
                this.callback.onException(e);
            }
        }
    }
}
