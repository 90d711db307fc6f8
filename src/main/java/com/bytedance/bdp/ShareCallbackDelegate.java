/*
 * Share callback that forwards the first outcome to listener and then clears it, and clears panel
 * on every outcome. As a ShareHandler it does no sharing: handleShare returns false and
 * getShareContent null, while getShareInfo and getStateListener return the fields as set.
 */
package com.bytedance.bdp;

import androidx.annotation.Nullable;

import com.tt.option.share.ShareEventCallback;
import com.tt.option.share.ShareHandler;
import com.tt.option.share.ShareInfo;

public class ShareCallbackDelegate implements ShareHandler, ShareEventCallback {
    public ShareHandler.StateListener stateListener;
    public ShareEventCallback listener;
    public ShareInfo panel;

    @Override
    public void onCancel(String str) {
        ShareEventCallback shareEventCallback = this.listener;
        if (shareEventCallback != null) {
            shareEventCallback.onCancel(str);
            // Clearing makes delivery one-shot: a later onFail or onSuccess finds no listener and
            // only resets panel.
            this.listener = null;
        }
        // Runs even with no listener, so getShareInfo returns null after any outcome.
        this.panel = null;
    }

    @Override
    public void onFail(String str) {
        ShareEventCallback shareEventCallback = this.listener;
        if (shareEventCallback != null) {
            shareEventCallback.onFail(str);
            this.listener = null;
        }
        this.panel = null;
    }

    @Override
    public void onSuccess(String str) {
        ShareEventCallback shareEventCallback = this.listener;
        if (shareEventCallback != null) {
            shareEventCallback.onSuccess(str);
            this.listener = null;
        }
        this.panel = null;
    }

    @Override
    @Nullable
    public ShareHandler.StateListener getStateListener() {
        return this.stateListener;
    }

    @Override
    public boolean handleShare(String str, boolean z) {
        return false;
    }

    @Override
    @Nullable
    public ShareInfo getShareContent() {
        return null;
    }

    @Override
    @Nullable
    public ShareInfo getShareInfo() {
        return this.panel;
    }
}
