/*
 * Finds the host's mini-app processes by name prefix in the ActivityManager's running list, kills
 * each except the caller's own process, and tells every registered listener with a ProcessInfo of
 * its name and pid. The listener list is static and copy-on-write, so listeners may add or remove
 * themselves while a notification runs. It also hands out one ProcessHandler and initialises the
 * host bridge on demand.
 */
package com.tt.miniapp.process;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.host.HostBridge;
import com.tt.miniapphost.process.base.ProcessHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host app's mini-app processes: those of the app's own package whose name has the
 * ":miniapp" suffix. Listeners hear when one is killed.
 */
public class ProcessManager {
    private static final String TAG = "ProcessManager";
    private static final String MINI_APP_PROCESS_SUFFIX = ":miniapp";
    /**
     * Shared by all ProcessManager instances; each loop iterates a snapshot, so removal during
     * onProcessDied does not disturb it.
     */
    private static final List<ProcessLifecycle.Listener> LISTENERS = new CopyOnWriteArrayList<>();

    private final ProcessHandler processHandler = new ProcessHandler();

    /**
     * The connection to the host process; null until the runtime is initialised in this process
     * (it runs in the host's process, so the connection is the local bridge).
     */
    public ProcessHandler getProcessHandler() {
        // The same handler object every time; the check only gates it on the runtime having an
        // application context.
        return AppbrandContext.getInst().getApplicationContext() == null ? null : processHandler;
    }

    public static void addProcessListener(ProcessLifecycle.Listener listener) {
        LISTENERS.add(listener);
    }

    public static void removeProcessListener(ProcessLifecycle.Listener listener) {
        LISTENERS.remove(listener);
    }

    /**
     * Kills every running mini-app process and tells the listeners.
     */
    public void killAllProcess() {
        Application application = AppbrandContext.getInst().getApplicationContext();
        if (application == null) {
            return;
        }
        ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        // Either a missing service or a null list ends the call quietly; the system returns null
        // when nothing is running.
        List<ActivityManager.RunningAppProcessInfo> running = am == null ? null : am.getRunningAppProcesses();
        if (running == null) {
            return;
        }
        // A prefix match: package "com.host" gives "com.host:miniapp", which also matches
        // "com.host:miniapp1" and "com.host:miniapp2".
        String prefix = application.getPackageName() + MINI_APP_PROCESS_SUFFIX;
        for (ActivityManager.RunningAppProcessInfo info : running) {
            // The caller's own pid is skipped, so the loop runs to the end even when it is called
            // from inside a mini-app process.
            if (info.processName != null && info.processName.startsWith(prefix) && info.pid != Process.myPid()) {
                Process.killProcess(info.pid);
                AppBrandLogger.i(TAG, "killed", info.processName);
                ProcessInfo died = new ProcessInfo(info.processName, info.pid);
                for (ProcessLifecycle.Listener listener : LISTENERS) {
                    listener.onProcessDied(died);
                }
            }
        }
    }

    /**
     * The runtime is started ahead of the first launch: the host bridge is initialised now (it
     * does nothing the second time), unless force is false and it is already up.
     */
    public void preloadEmptyProcess(boolean force) {
        if (force || !HostBridge.getInstance().isInitialized()) {
            HostBridge.getInstance().initialize();
        }
    }

    public static class ProcessInfo {
        public final String processName;
        public final int pid;

        public ProcessInfo(String processName, int pid) {
            this.processName = processName;
            this.pid = pid;
        }
    }
}
