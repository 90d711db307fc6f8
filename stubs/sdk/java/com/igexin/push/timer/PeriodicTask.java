// Stand-in for the Getui push SDK (com.igexin), which no registry serves: plain stand-in that registers,
// hands a client id, and reports command results to the app's GTIntentService, as the SDK does when it works.
// A job of the batch timer: it is due once interval ms have passed since its last run.
package com.igexin.push.timer;

public abstract class PeriodicTask {
    private final long interval;
    private volatile long lastRunTime;

    protected PeriodicTask(long interval) {
        this.interval = interval;
    }

    public boolean isDue() {
        return System.currentTimeMillis() - lastRunTime >= interval;
    }

    public void setLastRunTime(long time) {
        lastRunTime = time;
    }

    public abstract void execute();
}
