/*
 * Wraps a ShareEventCallback as a ShareEventListener, passing cancel, failure and success events
 * through with their channel or message strings untouched.
 */
package com.bytedance.pangolin.empower.appbrand.share;

import com.tt.option.share.ShareEventCallback;

/**
 * 分享事件
 */
public class ShareEventListenerAdapter implements ShareEventListener {

    public ShareEventCallback listener;

    public ShareEventListenerAdapter(ShareEventCallback shareEventCallback) {
        listener = shareEventCallback;
    }

    @Override
    public void onCancel(String channel) {
        // The null check, repeated in all three methods, lets an adapter built without a callback
        // drop events silently.
        if (listener != null) {
            listener.onCancel(channel);
        }
    }

    @Override
    public void onFail(String msg) {
        if (listener != null) {
            listener.onFail(msg);
        }
    }

    @Override
    public void onSuccess(String msg) {
        if (listener != null) {
            listener.onSuccess(msg);
        }
    }
}
