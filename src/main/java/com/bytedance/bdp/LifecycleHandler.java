package com.bytedance.bdp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Tells a game when the whole app goes to the background (no activity of it is started any
 * more: the home key, another app) and when it comes back; moving between the app's own
 * activities (an ad's) is neither.
 */
public class LifecycleHandler implements Application.ActivityLifecycleCallbacks {
    public interface Listener {
        void onAppBackground();

        void onAppForeground();
    }

    private final Application application;
    private Listener listener;
    private int started;
    private boolean registered;

    public LifecycleHandler(Activity activity) {
        this.application = activity.getApplication();
    }

    /** Starts watching; the game's own activity counts as started. */
    public void start() {
        if (!registered) {
            registered = true;
            started = 1;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    /** The listener to tell; null tells no one (the game is paused anyway). */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void release() {
        if (registered) {
            registered = false;
            application.unregisterActivityLifecycleCallbacks(this);
        }
        listener = null;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (started++ == 0 && listener != null) {
            listener.onAppForeground();
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (started > 0 && --started == 0 && listener != null) {
            listener.onAppBackground();
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
