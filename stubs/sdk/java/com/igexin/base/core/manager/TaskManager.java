// Stand-in for the Getui push SDK (com.igexin), which no registry serves: plain stand-in that registers,
// hands a client id, and reports command results to the app's GTIntentService, as the SDK does when it works.
// The SDK's task manager: one worker thread runs each held task at its scheduled time.
// addTask(task, runNow, replace): holds the task, running it at once when runNow, else at its scheduled
// time; replace first drops any other held task with the same id. enqueue(task) = addTask(task, false, false).
package com.igexin.base.core.manager;

import com.igexin.base.core.log.LogUtil;
import com.igexin.base.core.task.BaseTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();
    private final ScheduledExecutorService worker = new ScheduledThreadPoolExecutor(1, r -> {
        Thread t = new Thread(r, "getui-task");
        t.setDaemon(true);
        return t;
    });
    /** The held tasks and their pending run (null while none is pending). */
    private final Map<BaseTask, ScheduledFuture<?>> held = new HashMap<>();

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public void enqueue(BaseTask task) {
        addTask(task, false, false);
    }

    public synchronized boolean addTask(BaseTask task, boolean runNow, boolean replace) {
        if (task == null || task.cancelled) {
            return false;
        }
        if (replace) {
            for (BaseTask other : new ArrayList<>(held.keySet())) {
                if (other != task && other.getTaskId() == task.getTaskId()) {
                    drop(other);
                }
            }
        }
        if (!held.containsKey(task)) {
            held.put(task, null);
        }
        if (runNow) {
            task.runAt = System.currentTimeMillis();
        }
        rearm(task);
        return true;
    }

    /** Arms a held task for its scheduled time (replacing its pending run); does nothing for other tasks. */
    public synchronized void rearm(final BaseTask task) {
        if (!held.containsKey(task)) {
            return;
        }
        ScheduledFuture<?> pending = held.put(task, null);
        if (pending != null) {
            pending.cancel(false);
        }
        if (task.runAt <= 0) {
            return;
        }
        final ScheduledFuture<?>[] self = new ScheduledFuture<?>[1];
        self[0] = worker.schedule(() -> run(task, self), Math.max(0, task.runAt - System.currentTimeMillis()),
                TimeUnit.MILLISECONDS);
        held.put(task, self[0]);
    }

    private void run(BaseTask task, ScheduledFuture<?>[] self) {
        synchronized (this) {
            if (held.get(task) != self[0]) {
                return; // re-armed or dropped meanwhile
            }
            held.put(task, null);
            if (task.cancelled) {
                drop(task);
                return;
            }
        }
        try {
            task.onExecute();
        } catch (Throwable t) {
            LogUtil.log("task " + task.getTaskId() + " failed: " + t);
        }
        task.onFinished();
        synchronized (this) {
            if (held.containsKey(task) && held.get(task) == null && (task.cancelled || !task.periodic)) {
                drop(task);
            }
        }
    }

    private void drop(BaseTask task) {
        ScheduledFuture<?> pending = held.remove(task);
        if (pending != null) {
            pending.cancel(false);
        }
        task.onStop();
        task.release();
    }
}
