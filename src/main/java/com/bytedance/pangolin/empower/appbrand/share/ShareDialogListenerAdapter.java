/*
 * Adapts a ShareDialogCallback to the ShareDialogListener interface, forwarding cancel and
 * item-click events unchanged.
 */
package com.bytedance.pangolin.empower.appbrand.share;

import com.tt.option.share.ShareDialogCallback;

/**
 * 分享弹窗事件
 */
public class ShareDialogListenerAdapter implements ShareDialogListener {

    public ShareDialogCallback mListener;

    public ShareDialogListenerAdapter(ShareDialogCallback callback) {
        mListener = callback;
    }

    @Override
    public void onCancel() {
        // A null callback turns each event into a no-op instead of failing.
        if (mListener != null) {
            mListener.onCancel();
        }
    }

    @Override
    public void onItemClick(String type, boolean isPanel) {
        if (mListener != null) {
            mListener.onItemClick(type, isPanel);
        }
    }
}
