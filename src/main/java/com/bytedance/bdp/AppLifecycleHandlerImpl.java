/*
 * Passes the host application's activity lifecycle on to registered callbacks and routes activity
 * results to handlers. Registering the first callback makes this object the application's
 * lifecycle listener, and from then on each lifecycle event goes to every callback whose isEnabled
 * is true at that moment. Results go to handlers in the order they were added, until one takes
 * them.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.bytedance.bdp.appbase.base.ApiContextBase;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the enabled callbacks of the host app's activity lifecycle (watched from the first
 * registration on), and offers the running app's activity results to the active result handlers.
 */
public class AppLifecycleHandlerImpl extends AppLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    /**
     * Copy-on-write lists let callbacks and handlers be added or removed while an event is being
     * dispatched; each dispatch walks a snapshot.
     */
    private final List<LifecycleCallback> callbacks = new CopyOnWriteArrayList<>();
    private final List<ActivityResultHandler> resultHandlers = new CopyOnWriteArrayList<>();
    /**
     * Guarded by this. It is set once and never cleared here, so the application listener is added
     * at most once.
     */
    private boolean watching;

    public AppLifecycleHandlerImpl(ApiContextBase context) {
        super(context);
    }

    @Override
    public void registerCallback(@NonNull LifecycleCallback lifecycleCallback) {
        // The callback joins the list before the listener is added, so it hears the very first
        // event.
        callbacks.add(lifecycleCallback);
        synchronized (this) {
            if (!watching) {
                // The listener is on the application, not on one activity, so events from every
                // activity of the process arrive.
                watching = true;
                ((Application) getAppContext().getContext().getApplicationContext()).registerActivityLifecycleCallbacks(this);
            }
        }
    }

    @Override
    public void unregisterCallback(@NonNull LifecycleCallback lifecycleCallback) {
        // This only removes the callback from the list; the application listener stays registered
        // even when the list becomes empty.
        callbacks.remove(lifecycleCallback);
    }

    /** The handler is offered activity results while it is active. */
    @Override
    public void dispatchEvent(@NonNull ActivityResultHandler handler) {
        // A handler added twice is offered each result twice.
        resultHandlers.add(handler);
    }

    /** True when an active handler took the result; inactive handlers are dropped. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Example: with handlers A (inactive), B (declines) and C (takes the result), A is
        // removed, B is asked, C returns true, and any later handlers are not asked.
        for (ActivityResultHandler handler : resultHandlers) {
            if (!handler.isActive()) {
                // Removing inside the loop is allowed because the iterator walks a snapshot of the
                // copy-on-write list.
                resultHandlers.remove(handler);
            } else if (handler.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle bundle) {
        for (LifecycleCallback callback : callbacks) {
            // isEnabled is checked on every event, so a callback can switch itself off without
            // unregistering.
            if (callback.isEnabled()) callback.onActivityCreated(activity, bundle);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        for (LifecycleCallback callback : callbacks) {
            if (callback.isEnabled()) callback.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        for (LifecycleCallback callback : callbacks) {
            if (callback.isEnabled()) callback.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        for (LifecycleCallback callback : callbacks) {
            if (callback.isEnabled()) callback.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        for (LifecycleCallback callback : callbacks) {
            if (callback.isEnabled()) callback.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        for (LifecycleCallback callback : callbacks) {
            if (callback.isEnabled()) callback.onActivitySaveInstanceState(activity, bundle);
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        for (LifecycleCallback callback : callbacks) {
            if (callback.isEnabled()) callback.onActivityDestroyed(activity);
        }
    }
}
