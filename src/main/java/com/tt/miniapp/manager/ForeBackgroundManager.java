/*
 * Tracks the host app's foreground state from activity lifecycle callbacks and tells registered
 * listeners when it changes. start registers this object with one Application; from then on, the
 * started and stopped callbacks keep an identity set of started activities. Foreground is reported
 * when that set goes from empty to non-empty, and background when it empties, at which point a
 * delayed expiry is posted on the main looper. Coming back in time cancels that expiry, and a
 * finishing host activity cancels it and reports leaving the app. markAdShowing suppresses one
 * background and foreground round until a host activity resumes.
 */
package com.tt.miniapp.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.tt.miniapphost.MiniappHostBase;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Whether the host app is in front: it goes to the background when none of the activities seen
 * starting (since the watch began) is started any more, and comes back when one starts again; the
 * running app is left when its host activity finishes; a background of more than
 * BACKGROUND_EXPIRE_MILLIS expires.
 */
public class ForeBackgroundManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Five minutes, 300000 ms, counted from the moment the last started activity stops.
     */
    public static final long BACKGROUND_EXPIRE_MILLIS = 5 * 60 * 1000L;

    public interface StateListener {
        void onForeground();

        void onBackground();

        void onLeaveApp();

        void onBackgroundExpired();
    }

    /**
     * Copy-on-write so listeners can be registered from any thread while the lifecycle callbacks
     * iterate them on the main thread.
     */
    private final List<StateListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper so the expiry runs on the same thread as the lifecycle callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable expire = () -> {
        for (StateListener listener : listeners) {
            listener.onBackgroundExpired();
        }
    };
    /**
     * Identity-based so activities are matched by instance, not by equals; a repeated start or
     * stop of the same activity leaves the set unchanged.
     */
    private final Set<Activity> started = Collections.newSetFromMap(new IdentityHashMap<>());
    private Application application;
    private volatile boolean adShowing;

    /** Watches the application's activities (from now on; another application's no more). */
    public synchronized void start(Application app) {
        // Passing the same application again does nothing, which keeps the set and avoids
        // registering twice; switching clears the set because the old application's activities
        // will no longer report their stops here.
        if (application != app) {
            if (application != null) {
                application.unregisterActivityLifecycleCallbacks(this);
            }
            started.clear();
            application = app;
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    public void registerListener(StateListener listener) {
        listeners.add(listener);
    }

    /**
     * An ad's screen is about to cover the app: leaving for it and coming back are not reported,
     * until the app's host is in front again.
     */
    public void markAdShowing() {
        adShowing = true;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // wasBackground is read before adding, so only the change from zero started activities to
        // one counts; a second activity starting while one is already started reports nothing.
        boolean wasBackground = started.isEmpty();
        if (started.add(activity) && wasBackground) {
            // Any pending expiry is cancelled first, even when an ad suppresses the report, so
            // coming back within five minutes never expires the app.
            handler.removeCallbacks(expire);
            // This is the first start after the ad: the flag is cleared and this foreground is
            // swallowed, matching the background that onActivityStopped did not report.
            if (adShowing) {
                adShowing = false;
                return;
            }
            for (StateListener listener : listeners) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Only the stop that empties the set counts; with an ad showing, neither the background
        // nor the expiry timer is posted, so an ad that keeps the app covered for more than five
        // minutes does not expire it.
        if (started.remove(activity) && started.isEmpty() && !adShowing) {
            for (StateListener listener : listeners) {
                listener.onBackground();
            }
            handler.postDelayed(expire, BACKGROUND_EXPIRE_MILLIS);
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Only a finishing host activity counts as leaving; one destroyed for a configuration
        // change has isFinishing false and is ignored.
        if (activity instanceof MiniappHostBase && activity.isFinishing()) {
            handler.removeCallbacks(expire);
            for (StateListener listener : listeners) {
                listener.onLeaveApp();
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    /** The app's host in front again: an ad that covered it is done. */
    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (activity instanceof MiniappHostBase) {
            adShowing = false;
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
