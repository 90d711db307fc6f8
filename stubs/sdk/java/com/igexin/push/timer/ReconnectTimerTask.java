// Stand-in for the Getui push SDK (com.igexin), which no registry serves: plain stand-in that registers,
// hands a client id, and reports command results to the app's GTIntentService, as the SDK does when it works.
// Reconnects to the push server CoreState.reconnectDelay ms after start(); pending until it has run.
package com.igexin.push.timer;

import com.igexin.base.core.log.LogUtil;
import com.igexin.base.core.manager.TaskManager;
import com.igexin.base.core.task.BaseTask;
import com.igexin.push.core.CoreState;

import java.util.concurrent.TimeUnit;

public class ReconnectTimerTask extends BaseTask {
    private static ReconnectTimerTask instance;
    public volatile boolean pending;

    private ReconnectTimerTask() {
        super(5);
    }

    public static synchronized ReconnectTimerTask getInstance() {
        if (instance == null) {
            instance = new ReconnectTimerTask();
        }
        return instance;
    }

    public void start() {
        pending = true;
        schedule(CoreState.reconnectDelay, TimeUnit.MILLISECONDS);
        TaskManager.getInstance().enqueue(this);
    }

    @Override
    public int getTaskId() {
        return 0x80000007;
    }

    @Override
    public void onExecute() {
        super.onExecute();
        pending = false;
        if (CoreState.isPushEnabled && !CoreState.isOnline) {
            CoreState.isOnline = true;
            LogUtil.log("ReconnectTimerTask|connected");
        }
    }

    @Override
    public void release() {
        pending = false;
    }
}
