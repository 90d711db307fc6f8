/*
 * Defines the contract for handlers that relay Activity lifecycle events to registered callbacks.
 * Callbacks are added and removed with registerCallback and unregisterCallback, which may be
 * called from any thread. The lifecycle methods on LifecycleCallback are marked to run on the UI
 * thread.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.bytedance.bdp.appbase.base.ApiContextBase;
import com.bytedance.bdp.appbase.base.AppBaseHandler;

public abstract class AppLifecycleHandler
        extends AppBaseHandler<ApiContextBase> {
    public AppLifecycleHandler(ApiContextBase apiContextBase) {
        super(apiContextBase);
    }

    @AnyThread
    public abstract void registerCallback(@NonNull LifecycleCallback lifecycleCallback);

    /**
     * Subclasses decide how the given ActivityResultHandler is delivered; no thread annotation is
     * given here.
     */
    public abstract void dispatchEvent(@NonNull ActivityResultHandler handler);

    @AnyThread
    public abstract void unregisterCallback(@NonNull LifecycleCallback lifecycleCallback);

    /**
     * Listener for per-Activity lifecycle events. isEnabled and getExtra carry no thread
     * restriction, while each lifecycle hook is UI-thread only.
     */
    public interface LifecycleCallback {
        @AnyThread
        boolean isEnabled();

        @AnyThread
        @Nullable
        Object getExtra();

        @UiThread
        void onActivityCreated(Activity activity, Bundle bundle);

        @UiThread
        void onActivityDestroyed(Activity activity);

        @UiThread
        void onActivityPaused(Activity activity);

        @UiThread
        void onActivityResumed(Activity activity);

        @UiThread
        void onActivitySaveInstanceState(Activity activity, Bundle bundle);

        @UiThread
        void onActivityStarted(Activity activity);

        @UiThread
        void onActivityStopped(Activity activity);
    }

    /**
     * Gives empty bodies for every hook except onActivityResumed, which stays abstract, so
     * subclasses must implement at least that one.
     */
    public static abstract class LifecycleCallbackAdapter
            implements LifecycleCallback {
        @Override
        public boolean isEnabled() {
            // Adapters report disabled by default, so a subclass must override this to be treated
            // as enabled.
            return false;
        }

        @Override
        @Nullable
        public Object getExtra() {
            return null;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }
    }
}
