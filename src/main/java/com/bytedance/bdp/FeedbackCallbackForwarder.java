/*
 * Binder callback stub that relays screen-record feedback results to the
 * ScreenRecordServiceBindManager's pending callback, which is read through a static accessor at
 * the moment each result arrives.
 */
package com.bytedance.bdp;

import android.os.RemoteException;

import com.tt.miniapphost.feedback.IFeedbackRecordCallback;

public class FeedbackCallbackForwarder extends IFeedbackRecordCallback.Stub {
    public final ScreenRecordServiceBindManager holder;

    public FeedbackCallbackForwarder(ScreenRecordServiceBindManager screenRecordServiceBindManager) {
        this.holder = screenRecordServiceBindManager;
    }

    @Override
    public void onFail(String str) throws RemoteException {
        // If no callback is pending, the message is dropped without error.
        if (ScreenRecordServiceBindManager.getPendingCallback(this.holder) != null) {
            ScreenRecordServiceBindManager.getPendingCallback(this.holder).onFail(str);
        }
    }

    @Override
    public void onSuccess(String str) throws RemoteException {
        if (ScreenRecordServiceBindManager.getPendingCallback(this.holder) != null) {
            ScreenRecordServiceBindManager.getPendingCallback(this.holder).onSuccess(str);
        }
    }
}
