// Stand-in for the Getui push SDK (com.igexin), which no registry serves: plain stand-in that registers,
// hands a client id, and reports command results to the app's GTIntentService, as the SDK does when it works.
// A task of the SDK's task manager. schedule(delay) sets when it runs next (and re-arms it when the manager
// holds it); the manager then calls onExecute() and onFinished(). A periodic task stays with the manager
// after a run; any other is dropped (onStop, release) unless it scheduled itself again. A cancelled task
// is dropped instead of run.
package com.igexin.base.core.task;

import com.igexin.base.core.manager.TaskManager;

import java.util.concurrent.TimeUnit;

public abstract class BaseTask {
    public final int priority;
    public volatile boolean periodic;
    public volatile boolean cancelled;
    /** Wall-clock time of the next run; 0 when no run is pending. */
    public volatile long runAt;

    public BaseTask(int priority) {
        this.priority = priority;
    }

    public void schedule(long delay, TimeUnit unit) {
        runAt = System.currentTimeMillis() + unit.toMillis(delay);
        TaskManager.getInstance().rearm(this);
    }

    /** The pending run has come: it is used up before the task's own work, which may schedule the next. */
    public void onExecute() {
        runAt = 0;
    }

    public void onFinished() {
    }

    public void onStop() {
    }

    public abstract void release();

    public abstract int getTaskId();
}
