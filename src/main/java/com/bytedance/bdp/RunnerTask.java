package com.bytedance.bdp;

public class RunnerTask
implements Runnable {
    public final MiniGameActivity runner;

    public RunnerTask(MiniGameActivity miniGameActivity) {
        this.runner = miniGameActivity;
    }

    /**
     * Signals launch ready before the launch screen goes, then clears the activity's timeout
     * task.
     */
    @Override
    public void run() {
        MiniGameActivity.triggerLaunchReady(this.runner);
        this.runner.finishLoading();
        this.runner.timeoutTask = null;
    }
}
