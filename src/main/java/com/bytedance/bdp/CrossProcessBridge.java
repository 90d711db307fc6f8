/*
 * Routes cross-process calls within one process. callSync sorts each call three ways: a type
 * ending in _callback is an answer for a registered callback, a call for hostProcess goes to
 * HostBridge, and anything else goes to the dispatcher while the caller waits. callAsync runs
 * callSync on the IO executor, and dispatch handles calls that arrive from elsewhere. The
 * dispatcher can be swapped or cleared at any time, so every path reads it once into a local
 * variable.
 */
package com.bytedance.bdp;

import androidx.annotation.Nullable;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.host.HostBridge;
import com.tt.miniapphost.process.data.CrossProcessCallEntity;
import com.tt.miniapphost.process.data.CrossProcessDataEntity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Carries cross-process calls. The runtime runs in the host's process here: a call to
 * "hostProcess" goes to the host's data handlers (HostBridge), a call to the mini-app side to the
 * dispatcher set for it, and an answer ("..._callback") to the callback registered for it.
 */
public class CrossProcessBridge implements ExtensionMarker {
    private static final String TAG = "CrossProcessBridge";
    private static final long TIMEOUT_SECONDS = 10;

    /**
     * volatile, so a dispatcher set on one thread is seen by callers on other threads.
     */
    private volatile CrossProcessDispatcher dispatcher;

    public void setDispatcher(@Nullable CrossProcessDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /** A call that reached this process; its answer goes to the callback registered under the id. */
    public void dispatch(CrossProcessCallEntity call, int callbackId) {
        // The callback is taken out before the dispatcher check, so it leaves the registry even
        // when the call cannot be handled; in that case it is answered with null.
        ProcessDataCallback callback = CallbackRegistry.getInstance().take(callbackId);
        CrossProcessDispatcher current = dispatcher;
        if (current == null) {
            AppBrandLogger.w(TAG, "no dispatcher for", call.getDebugInfo());
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }
        current.dispatch(call, callback);
    }

    public CrossProcessDataEntity callHost(CrossProcessCallEntity call) {
        return HostBridge.getInstance().callHostDataHandler(call.getCallType(), call.getCallData());
    }

    public CrossProcessDataEntity callSync(CrossProcessCallEntity call) {
        // Answers are checked first, so a _callback call is never routed by its process id.
        if (call.getCallType().endsWith("_callback")) {
            deliverAnswer(call);
            return null;
        }
        if ("hostProcess".equals(call.getProcessId())) {
            return callHost(call);
        }
        CrossProcessDispatcher current = dispatcher;
        if (current == null) {
            AppBrandLogger.w(TAG, "no dispatcher for", call.getDebugInfo());
            return null;
        }
        // The one-element array lets the anonymous callback hand its result back to the waiting
        // thread.
        final CrossProcessDataEntity[] answer = new CrossProcessDataEntity[1];
        final CountDownLatch done = new CountDownLatch(1);
        current.dispatch(call, new ProcessDataCallback() {
            @Override
            public void onResult(@Nullable CrossProcessDataEntity data) {
                answer[0] = data;
                done.countDown();
            }
        });
        try {
            // Waits at most 10 seconds; after a timeout the answer is still null, and an answer
            // that comes later is written into the array but never read.
            if (!done.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                AppBrandLogger.w(TAG, "no answer in time", call.getDebugInfo());
            }
        } catch (InterruptedException e) {
            // The interrupt flag is restored, and whatever answer has arrived so far, possibly
            // null, is returned.
            Thread.currentThread().interrupt();
        }
        return answer[0];
    }

    /** Runs the call on a worker thread; the callback, if any, hears the answer there. */
    public void callAsync(final CrossProcessCallEntity call, @Nullable final CrossProcessCallback callback) {
        BdpExecutors.getIoExecutor().execute(new Runnable() {
            @Override
            public void run() {
                CrossProcessDataEntity answer = callSync(call);
                if (callback != null) {
                    callback.onCallback(answer);
                }
            }
        });
    }

    private void deliverAnswer(CrossProcessCallEntity call) {
        CrossProcessDataEntity route = call.getCallbackData();
        Object id = route == null ? null : route.get("callbackId");
        // Without an integer callbackId in the callback data, the answer is dropped.
        if (!(id instanceof Integer)) {
            AppBrandLogger.w(TAG, "answer without callback id", call.getDebugInfo());
            return;
        }
        // finishCallBack set to false keeps the callback for more answers (peek); true or absent
        // removes it (take).
        ProcessDataCallback callback = Boolean.FALSE.equals(route.get("finishCallBack"))
                ? CallbackRegistry.getInstance().peek((Integer) id) : CallbackRegistry.getInstance().take((Integer) id);
        if (callback != null) {
            callback.onResult(call.getCallData());
        }
    }
}
