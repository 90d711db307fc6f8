/*
 * Sends a blocking network request for share data and reports through an optional callback: an
 * empty body or a nonzero errNo goes to onFail, a parsed success is applied to the share info
 * before onSuccess, and any exception goes to onException and the log.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapp.manager.NetManager;
import com.tt.option.net.NetRequest;
import com.tt.option.net.NetResponse;
import com.tt.option.share.ShareInfo;

public final class ShareRequestTask implements Task {
    public final NetRequest request;
    public final ImageUploadCallback callback;
    public final ShareInfo shareParam;

    public ShareRequestTask(NetRequest request, ImageUploadCallback callback, ShareInfo shareParam) {
        this.request = request;
        this.callback = callback;
        this.shareParam = shareParam;
    }

    @Override
    public void execute() {
        try {
            NetResponse response = NetManager.getInst().request(request);
            // TextUtils.isEmpty also treats a null body as empty, so parse only ever receives
            // non-empty text.
            if (TextUtils.isEmpty(response.getBody())) {
                if (callback != null) {
                    callback.onFail("response is empty");
                }
                return;
            }
            ShareResponse result = ShareResponse.parse(response.getBody());
            if (result.errNo != 0) {
                if (callback != null) {
                    callback.onFail("errNo != 0");
                }
                return;
            }
            ShareHelper.applyResponse(shareParam, result);
            if (callback != null) {
                callback.onSuccess(shareParam);
            }
        } catch (Exception e) {
            // The callbacks sit inside the try, so an exception thrown by onFail or onSuccess also
            // lands here and triggers onException.
            if (callback != null) {
                callback.onException(e);
            }
            AppBrandLogger.eWithThrowable("ShareRequestHelper", "", e);
        }
    }
}
