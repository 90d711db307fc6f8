/*
 * Registers a content observer on the external images URI, descendants included, between resume
 * and pause. It sends an onUserCaptureScreen message with empty JSON for every change it hears.
 */
package com.bytedance.bdp;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.AppbrandContext;

/**
 * Watches for the user's screen captures (new images in the device's media) while resumed, and
 * tells the app's script of each ("onUserCaptureScreen").
 */
public class LifecycleDispatcher {
    /** Whose captures are watched. */
    public interface Listener {
    }

    private final Listener owner;
    /**
     * The observer's handler runs on the main looper, so onChange is called on the main thread.
     */
    private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            AppbrandApplicationImpl.getInstance().getJsBridge().sendMsgToJsCore("onUserCaptureScreen", "{}");
        }
    };
    private boolean watching;

    public LifecycleDispatcher(Listener owner) {
        this.owner = owner;
    }

    public synchronized void resume() {
        // The watching flag keeps repeated resume or pause calls from registering or unregistering
        // twice; both methods are locked.
        if (!watching) {
            watching = true;
            // Uses the application context, so the registration does not hold an activity.
            AppbrandContext.getInst().getApplicationContext().getContentResolver()
                    .registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        }
    }

    public synchronized void pause() {
        if (watching) {
            watching = false;
            AppbrandContext.getInst().getApplicationContext().getContentResolver().unregisterContentObserver(observer);
        }
    }
}
