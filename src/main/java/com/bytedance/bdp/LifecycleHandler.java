/*
 * Counts the app's started activities in an identity set fed by application lifecycle callbacks.
 * The set turning empty marks the background, and a start into an empty set marks the foreground.
 * start registers once and seeds the set with the game's activity, release unregisters and forgets
 * everything, and a later start begins again.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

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

    private final Activity activity;
    /** The app's activities started since the watch began (those started before it are not known). */
    private final Set<Activity> started = Collections.newSetFromMap(new IdentityHashMap<>());
    private Listener listener;
    private boolean registered;

    public LifecycleHandler(Activity activity) {
        this.activity = activity;
    }

    /** Starts watching; the game's own activity counts as started. */
    public void start() {
        // Guarded so that a second start does not register the callbacks twice.
        if (!registered) {
            registered = true;
            started.add(activity);
            activity.getApplication().registerActivityLifecycleCallbacks(this);
        }
    }

    /** The listener to tell; null tells no one (the game is paused anyway). */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void release() {
        if (registered) {
            registered = false;
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
        started.clear();
        listener = null;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Example: game A starts, giving {A}; an ad B starts, giving {A, B} with no event; A
        // stops, leaving {B}; B stops, leaving {} and firing onAppBackground; A starts into {} and
        // fires onAppForeground.
        boolean wasBackground = started.isEmpty();
        // An activity already in the set adds nothing and fires nothing.
        if (started.add(activity) && wasBackground && listener != null) {
            listener.onAppForeground();
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Stops of activities never seen, such as ones started before the watch, remove nothing
        // and fire nothing.
        if (started.remove(activity) && started.isEmpty() && listener != null) {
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
