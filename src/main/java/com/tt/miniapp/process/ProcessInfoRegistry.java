/*
 * Keeps a static map from process id to ProcessInfo. The static block registers the "hostProcess"
 * entry before any lookup can run, and register replaces an entry with the same id.
 */
package com.tt.miniapp.process;

import com.bytedance.bdp.CallbackRegistry;
import com.bytedance.bdp.CrossProcessDispatcher;
import com.bytedance.bdp.CrossProcessManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The processes calls can be sent to, by process id, each with the dispatcher that delivers calls
 * to it. The host process is always known: its calls go through the bridge to the host's
 * handlers.
 */
public final class ProcessInfoRegistry {
    private static final Map<String, ProcessInfo> PROCESSES = new ConcurrentHashMap<>();

    static {
        // The host dispatcher runs the call synchronously on the caller's thread. With a callback,
        // it first passes the callback's id to CallbackRegistry.take, then hands the answer
        // straight to onResult; without one, the answer is dropped.
        register(new ProcessInfo("hostProcess", (call, callback) -> {
            if (callback != null) {
                CallbackRegistry.getInstance().take(callback.getCallbackId());
                callback.onResult(CrossProcessManager.invokeSync(call));
            } else {
                CrossProcessManager.invokeSync(call);
            }
        }));
    }

    private ProcessInfoRegistry() {
    }

    public static void register(ProcessInfo info) {
        PROCESSES.put(info.processId, info);
    }

    /** Null for a process nobody registered. */
    public static ProcessInfo getProcessInfo(String processId) {
        return processId == null ? null : PROCESSES.get(processId);
    }

    public static final class ProcessInfo {
        public final String processId;
        public final CrossProcessDispatcher dispatcher;

        public ProcessInfo(String processId, CrossProcessDispatcher dispatcher) {
            this.processId = processId;
            this.dispatcher = dispatcher;
        }
    }
}
