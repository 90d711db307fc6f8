/*
 * When the re-enter dialog is confirmed, runs the given callback first and then queues an
 * ActivityTask for the activity on the single executor, passing the finishOnDismiss flag along.
 */
package com.bytedance.bdp;

import androidx.fragment.app.FragmentActivity;

import com.tt.miniapp.guide.reenter.ReenterDialog;

public final class DismissCallback implements ReenterDialog.Callback {
    public final Runnable callback;
    public final FragmentActivity activity;
    public final boolean finishOnDismiss;

    public DismissCallback(Runnable callback, FragmentActivity activity, boolean finishOnDismiss) {
        this.callback = callback;
        this.activity = activity;
        this.finishOnDismiss = finishOnDismiss;
    }

    @Override
    public void onConfirm() {
        RunnableUtils.invoke(this.callback);
        ActivityTask task = new ActivityTask(this.activity, this.finishOnDismiss);
        ThreadUtils.execute(task, BdpExecutors.getSingleExecutor(), true);
    }
}
