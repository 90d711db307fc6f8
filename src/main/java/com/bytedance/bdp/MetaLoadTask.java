/*
 * Holds one meta load's state, read across threads through volatile fields. fail is the failure
 * path: under the AppInfoManager class lock it clears loading and, unless cancel came first,
 * dispatches this task to the loader's dispatcher on callbackExecutor.
 */
package com.bytedance.bdp;

import com.tt.miniapp.manager.AppInfoManager;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * One load of an app's meta: the launch parameters that go into the result, the result (or the
 * error), and whether it is still loading or was canceled.
 */
public class MetaLoadTask {
    public Map<String, String> launchParams;
    public volatile com.tt.miniapphost.entity.AppInfoEntity appInfo;
    public volatile boolean loading = true;
    public volatile String errorMessage;
    private volatile boolean canceled;
    private final AppInfoManager.Loader loader;
    private final Executor callbackExecutor;

    public MetaLoadTask(AppInfoManager.Loader loader, Executor callbackExecutor) {
        this.loader = loader;
        this.callbackExecutor = callbackExecutor;
    }

    /** Ends the load without a result: the waiting callbacks hear errorMessage, unless canceled. */
    public void fail() {
        // Locking on AppInfoManager.class orders this dispatch with other code that takes the same
        // lock.
        synchronized (AppInfoManager.class) {
            loading = false;
            // loading is cleared even for a canceled task.
            if (canceled) {
                return;
            }
            AppInfoManager.Dispatcher.dispatch(AppInfoManager.Loader.getDispatcher(loader), this, callbackExecutor);
        }
    }

    /** The callbacks hear nothing more. */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
