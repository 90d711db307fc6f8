/*
 * Runnable that hides the host loading indicator and hands the activity's stored query result to
 * the wrapped callback.
 */
package com.tt.miniapp.feedback.entrance;

import com.tt.miniapphost.host.HostBridge;

public class FAQActivityRunnable implements Runnable {

    public final FAQActivity.QueryCallback callback;

    public FAQActivityRunnable(FAQActivity.QueryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        HostBridge.getInstance().hideLoading();
        // The result is read when this runs, so the load task must have stored it first.
        this.callback.callback.onResult(FAQActivity.getQueryResult(this.callback.activity));
    }

}
