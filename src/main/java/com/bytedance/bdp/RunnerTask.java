/*
 * On a MiniGameActivity, calls triggerLaunchReady, then runPendingStop, then sets its timeout task
 * to null, in that order.
 */
package com.bytedance.bdp;

public class RunnerTask
implements Runnable {
    public final MiniGameActivity runner;

    public RunnerTask(MiniGameActivity miniGameActivity) {
        this.runner = miniGameActivity;
    }

    @Override
    public void run() {
        MiniGameActivity.triggerLaunchReady(this.runner);
        MiniGameActivity.runPendingStop(this.runner);
        MiniGameActivity.setTimeoutTask(this.runner, null);
    }
}
