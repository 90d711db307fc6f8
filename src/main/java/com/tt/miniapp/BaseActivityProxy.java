/*
 * Base for the object that drives a mini app inside a host activity, which forwards its callbacks
 * here. A launch runs in this order. onCreate starts the launch clock and marks LaunchStatus as
 * loading. requestAppInfoSuccess starts install timing and the download meter. updateProgress
 * reports package progress; it records that something was downloaded and stops the meter at 100.
 * miniAppLaunchFail records the failure, so Back then finishes the activity through
 * interceptBackPressed. onDestroy clears the loading flag if the launch never completed.
 * Subclasses supply views, keys, results and readiness handling.
 */
package com.tt.miniapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.bdp.Container;
import com.bytedance.bdp.LaunchStageTracker;
import com.bytedance.bdp.LifecycleHandler;
import com.bytedance.bdp.TitleBar;
import com.tt.miniapp.autotest.AutoTestManager;
import com.tt.miniapp.util.GameActivityCallback;
import com.tt.miniapp.view.LaunchLoadingView;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.util.TimeMeter;

/**
 * What runs a mini app or game inside the host activity (MiniappHostBase), which hands it its
 * lifecycle, keys and results: the launch's state and timing, the launch screen, and the launch
 * steps (GameActivityCallback).
 */
public abstract class BaseActivityProxy implements GameActivityCallback, LifecycleHandler.Listener {
    public final FragmentActivity activity;
    /**
     * Taken from the process-wide singleton, so every proxy shares the same application state.
     */
    public final AppbrandApplicationImpl app;
    /** The launch screen; set by the proxy while it builds its views. */
    public LaunchLoadingView loadingView;
    /** True until the launch is over (the first frame, or given up). */
    public boolean launchPending = true;
    /**
     * Set in onCreate; null before it runs.
     */
    public TimeMeter startTime;
    /** True when the package was on disk already: nothing was downloaded. */
    public boolean hotLaunch = true;
    /**
     * Null until requestAppInfoSuccess has run.
     */
    public TimeMeter installStartTime;
    public final StageMeter downloadMeter = new StageMeter();
    public final LaunchStageTracker launchTracker = LaunchStageTracker.getInstance();
    public String launchResult;
    /** The proxy's own views, when it keeps them in a container of the activity's. */
    public View containerView;
    /**
     * Set only by miniAppLaunchFail and never reset in the code shown.
     */
    private boolean launchFailed;

    public BaseActivityProxy(FragmentActivity activity) {
        this.activity = activity;
        this.app = AppbrandApplicationImpl.getInstance();
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        startTime = TimeMeter.newAndStart();
        // The flag stays true until miniAppLaunchFail, or until onDestroy runs while the launch is
        // still pending.
        LaunchStatus.setLoading(true);
        launchTracker.onLaunchStart();
        // The first call creates AutoTestManager by reflection through getService.
        app.getService(AutoTestManager.class).addEvent("startLaunchTime");
    }

    public void onNewIntent(Intent intent) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        // Without this, a screen closed during launch would leave LaunchStatus reporting loading.
        // Subclasses that override onDestroy need to call super.
        if (launchPending) {
            LaunchStatus.setLoading(false);
        }
    }

    public abstract void onBackPressed();

    /** True when the result was taken. */
    public abstract boolean onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onWindowFocusChanged(boolean hasFocus);

    /** True when the key was taken. */
    public abstract boolean onKeyDown(int keyCode, KeyEvent event);

    public abstract void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    public abstract View findViewById(int viewId);

    public abstract TitleBar getTitleBar();

    /** The title menu (the capsule's "more"). */
    public Container getMenuHelper() {
        // Creates a new Container on every call; nothing is cached.
        return Container.create(activity);
    }

    public abstract void refreshScreenMode();

    public abstract View getRootView();

    /** The app's picture as shown; null when there is none. */
    public abstract Bitmap getSnapshot();

    /** A remote debugger attached: the app starts again under it. */
    public abstract void onRemoteDebugOpen();

    public abstract void onDOMReady();

    public abstract void onSnapShotDOMReady();

    public abstract void onFirstContentfulPaint(long time);

    public abstract void onEnvironmentReady();

    /** Back after a failed launch leaves the activity; true when Back was taken so. */
    public boolean interceptBackPressed() {
        if (launchFailed) {
            activity.finish();
            return true;
        }
        return false;
    }

    /** The package's progress (type 0: download and install) in percent, on the launch screen. */
    public void updateProgress(int type, int progress) {
        // Only a value strictly between 0 and 100, such as 37, shows that a download happened. 0
        // and 100 leave hotLaunch unchanged, and once false it stays false.
        if (progress > 0 && progress < 100) {
            hotLaunch = false;
        }
        // Repeated calls at 100 keep the first duration, because stop does nothing once the meter
        // is cleared.
        if (progress >= 100) {
            downloadMeter.stop();
        }
        // Progress is still recorded when the launch screen has not been built yet.
        if (loadingView != null) {
            loadingView.updateProgress(progress);
        }
    }

    @Override
    public void requestAppInfoSuccess(@NonNull AppInfoEntity appInfoEntity) {
        launchTracker.setStage("meta");
        installStartTime = TimeMeter.newAndStart();
        // Restarts the meter and resets its duration, so calling this again starts the download
        // timing over.
        downloadMeter.start();
        if (loadingView != null) {
            loadingView.setAppName(appInfoEntity.appName);
        }
    }

    @Override
    public void miniAppLaunchFail(String errorKey, String message) {
        launchFailed = true;
        // For example, errorKey "net" records the stage "fail_net".
        launchTracker.setStage("fail_" + errorKey);
        LaunchStatus.setLoading(false);
        if (loadingView != null) {
            loadingView.showFailure(message);
        }
    }

    /** How long one stage of the launch took (the package download): from start to stop. */
    public static final class StageMeter {
        /**
         * Non-null only while the stage runs, between start and stop.
         */
        private TimeMeter meter;
        private long duration;

        public void start() {
            meter = TimeMeter.newAndStart();
            duration = 0;
        }

        public void stop() {
            if (meter != null) {
                // Clearing meter after reading it fixes the duration, so later calls to
                // getDuration return this value.
                duration = TimeMeter.stop(meter);
                meter = null;
            }
        }

        /** The stage's duration in ms; while it runs, the time so far. */
        public long getDuration() {
            // While the stage runs, the elapsed time is read without clearing meter, so a later
            // stop still records the final duration.
            return meter != null ? TimeMeter.stop(meter) : duration;
        }
    }
}
