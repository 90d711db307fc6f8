/*
 * Async API callback that, on success with or without data and on error alike, clears the
 * activity's pending flag and then wakes one thread waiting on the activity's lock object. Each
 * path runs the same two steps, so a waiter is released whatever the outcome.
 */
package com.tt.miniapp.feedback.entrance;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.bdp.ApiCallback;

public class FAQActivityCallback extends ApiCallback.AsyncCallbackBase {

    public final FAQActivity activity;

    public FAQActivityCallback(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(@Nullable Object o) {
        // The getter is checked for null first, so the reset is skipped when the activity holds no
        // flag.
        if(FAQActivity.getPendingFlag(this.activity) != null) {
            FAQActivity.getPendingFlag(this.activity).set(false);
        }
        // notify needs the lock's monitor held, otherwise Java throws
        // IllegalMonitorStateException; the flag is cleared before this, so a woken waiter that
        // rechecks it sees false.
        synchronized (FAQActivity.getLock(this.activity)) {
            FAQActivity.getLock(this.activity).notify();
        }
    }

    @Override
    public void onSuccess() {
        if(FAQActivity.getPendingFlag(this.activity) != null) {
            FAQActivity.getPendingFlag(this.activity).set(false);
        }
        synchronized (FAQActivity.getLock(this.activity)) {
            FAQActivity.getLock(this.activity).notify();
        }

    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        if(FAQActivity.getPendingFlag(this.activity) != null) {
            FAQActivity.getPendingFlag(this.activity).set(false);
        }
        synchronized (FAQActivity.getLock(this.activity)) {
            FAQActivity.getLock(this.activity).notify();
        }
    }

}
