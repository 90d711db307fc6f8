/*
 * Callback contract for ProcessManager's listeners; killAllProcess calls onProcessDied once per
 * killed process, on its own thread.
 */
package com.tt.miniapp.process;

/**
 * Lifecycle events of the mini-app processes (ProcessManager.addProcessListener).
 */
public interface ProcessLifecycle {
    interface Listener {
        void onProcessDied(ProcessManager.ProcessInfo info);

        void onProcessStateChanged(ProcessManager.ProcessInfo info);
    }
}
