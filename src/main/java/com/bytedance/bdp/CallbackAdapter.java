/*
 * Adapts AppInfoUtils login events to AppManagerBridge.ResultListener. Each event is forwarded one
 * to one when a listener is present, and ignored when it is null.
 */
package com.bytedance.bdp;

import com.tt.miniapp.manager.AppInfoUtils;

public class CallbackAdapter implements AppInfoUtils.LoginListener {
    public final AppManagerBridge.ResultListener listener;

    public CallbackAdapter(AppManagerBridge appManagerBridge, AppManagerBridge.ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoginSucceeded() {

        if (listener != null) {
            listener.onLoginSucceeded();
        }

    }

    @Override
    public void onLoginNotSupported() {
        if (listener != null) {
            listener.onLoginNotSupported();
        }
    }

    @Override
    public void onLoginDeferred() {
        if (listener != null) {
            listener.onLoginDeferred();
        }
    }

    @Override
    public void onHostLoginStarted() {
        if (listener != null) {
            listener.onHostLoginStarted();
        }
    }

    @Override
    public void onLoginFailed(String error) {
        if (listener != null) {
            listener.onLoginFailed();
        }
    }

}
