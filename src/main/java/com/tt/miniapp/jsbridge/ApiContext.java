/*
 * Receives each script API call, hands it to one dispatcher shared by all contexts, and turns an
 * unhandled or throwing call into a failed result. Asynchronous answers go back through callback
 * to whichever runtime was attached last; a context with no runtime drops them with a warning.
 */
package com.tt.miniapp.jsbridge;

import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.JsRuntime;
import com.tt.miniapphost.AppBrandLogger;

/**
 * The native bridge entry of the running app's script: every API call the script makes arrives
 * here, asynchronous ones with the callback id their answer goes back under (invoke), "...Sync"
 * ones for a direct result (invokeSync), and goes to the runtime's API dispatcher. A call that no
 * handler takes, or that throws, is answered as failed: {"errMsg": "<api>:fail ..."}.
 */
public class ApiContext {
    private static final String TAG = "ApiContext";

    /** Carries out the script's API calls. */
    public interface Dispatcher {
        /** True when a handler takes the call; its answer goes through context.callback(callbackId, ...). */
        boolean dispatch(ApiContext context, String api, String params, int callbackId);

        /** The sync call's result; null when no handler takes it. */
        String dispatchSync(ApiContext context, String api, String params);
    }

    /**
     * Static and shared by every context, so setting it once serves all runtimes; volatile so a
     * dispatcher set on one thread is seen by the threads that call invoke.
     */
    private static volatile Dispatcher dispatcher;

    private final AppbrandApplicationImpl app;
    private volatile JsRuntime runtime;

    public ApiContext(AppbrandApplicationImpl app) {
        this.app = app;
    }

    /** The runtime's API dispatcher, set once the runtime's handlers are in place. */
    public static void setDispatcher(Dispatcher apiDispatcher) {
        dispatcher = apiDispatcher;
    }

    public AppbrandApplicationImpl getApp() {
        return app;
    }

    /** The runtime whose script calls come here; the answers go back to it. */
    void attach(JsRuntime runtime) {
        this.runtime = runtime;
    }

    public void invoke(String api, String params, int callbackId) {
        // Read once so a concurrent setDispatcher cannot swap the dispatcher between the null
        // check and the call.
        Dispatcher current = dispatcher;
        try {
            if (current != null && current.dispatch(this, api, params, callbackId)) {
                return;
            }
        } catch (RuntimeException e) {
            AppBrandLogger.e(TAG, "api failed", api, e);
            callback(callbackId, fail(api, e.toString()));
            return;
        }
        // Reached when there is no dispatcher yet or it returned false; the call is answered as
        // unsupported rather than ignored.
        AppBrandLogger.w(TAG, "no handler for", api);
        callback(callbackId, fail(api, "api not supported"));
    }

    public String invokeSync(String api, String params) {
        Dispatcher current = dispatcher;
        try {
            // A null result, from no dispatcher or no handler, is turned into an unsupported
            // failure string.
            String result = current == null ? null : current.dispatchSync(this, api, params);
            return result != null ? result : fail(api, "api not supported");
        } catch (RuntimeException e) {
            AppBrandLogger.e(TAG, "api failed", api, e);
            return fail(api, e.toString());
        }
    }

    /** Answers the script's call with that callback id. */
    public void callback(int callbackId, String result) {
        // Local copy keeps the null check and the send on the same runtime even if attach runs
        // meanwhile.
        JsRuntime current = runtime;
        if (current == null) {
            AppBrandLogger.w(TAG, "no runtime for the answer", callbackId);
            return;
        }
        current.sendCallback(callbackId, result);
    }

    private static String fail(String api, String message) {
        return ApiCallResult.Builder.createFail(api).appendMessage(message).build().toString();
    }
}
