/*
 * A bound service: startRecord makes a fresh frame directory and starts a self-repeating capture
 * task, and stopRecord ends it and reports the directory and frame count through the caller's
 * callback. Both binder calls, the capture task and their shared state (recording, frames) run on
 * the main looper, which keeps them in order without locks. A non-null recording means a recording
 * is in progress.
 */
package com.tt.miniapphost.feedback;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records the screen for a feedback: while recording, the runtime's current screen is saved
 * twice a second as a PNG frame into a directory of the cache ("feedback_record/<start time>").
 */
public class FeedbackRecordService extends Service {
    private static final long FRAME_MILLIS = 500;

    private final Handler main = new Handler(Looper.getMainLooper());
    private File recording;
    /**
     * Frames written in the current recording, which is also the next frame's file number, so
     * files run frame_0.png, frame_1.png and so on.
     */
    private int frames;

    private final Runnable capture = new Runnable() {
        @Override
        public void run() {
            Activity activity = AppbrandContext.getInst().getCurrentActivity();
            View screen = activity == null ? null : activity.getWindow().getDecorView();
            // With no current activity, no recording, or a window not yet laid out at zero size,
            // the frame is skipped, but the task still schedules itself again.
            if (recording != null && screen != null && screen.getWidth() > 0 && screen.getHeight() > 0) {
                Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
                screen.draw(new Canvas(frame));
                try (FileOutputStream out = new FileOutputStream(new File(recording, "frame_" + frames + ".png"))) {
                    frame.compress(Bitmap.CompressFormat.PNG, 100, out);
                    // Counted only after the PNG is written, so the count reported at stop equals
                    // the files saved, and a failed write lets the next frame reuse its number.
                    frames++;
                } catch (IOException e) {
                    AppBrandLogger.w("FeedbackRecordService", "frame not saved", e);
                }
            }
            // Reposts itself without end; only removeCallbacks in stopRecord or onDestroy breaks
            // the loop.
            main.postDelayed(this, FRAME_MILLIS);
        }
    };

    private final IFeedbackRecordService.Stub binder = new IFeedbackRecordService.Stub() {
        @Override
        public void startRecord(final IFeedbackRecordCallback callback) {
            // Binder calls arrive on binder threads; posting them to the main handler serialises
            // them with the capture task.
            main.post(() -> {
                if (recording != null) {
                    fail(callback, "already recording");
                    return;
                }
                File dir = new File(getCacheDir(), "feedback_record/" + System.currentTimeMillis());
                // mkdirs returns false when the directory already exists as well as on failure,
                // and either way nothing is recorded.
                if (!dir.mkdirs()) {
                    fail(callback, "cannot create " + dir);
                    return;
                }
                recording = dir;
                frames = 0;
                main.post(capture);
                succeed(callback);
            });
        }

        @Override
        public void stopRecord(final IFeedbackRecordCallback callback) {
            main.post(() -> {
                if (recording == null) {
                    fail(callback, "not recording");
                    return;
                }
                main.removeCallbacks(capture);
                // succeed reads the directory path from recording, so it must run before the field
                // is cleared.
                succeed(callback);
                recording = null;
            });
        }
    };

    /**
     * Called only while recording is set; it puts the directory path and the frame count into the
     * JSON result.
     */
    private void succeed(IFeedbackRecordCallback callback) {
        try {
            callback.onSuccess(new JSONObject().put("path", recording.getAbsolutePath()).put("frames", frames).toString());
        } catch (JSONException | RemoteException e) {
            AppBrandLogger.w("FeedbackRecordService", "callback failed", e);
        }
    }

    private static void fail(IFeedbackRecordCallback callback, String message) {
        try {
            callback.onFail(message);
        } catch (RemoteException e) {
            AppBrandLogger.w("FeedbackRecordService", "callback failed", e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Stops the capture loop so it does not keep posting to the main looper after the service
        // is gone; no callback is told.
        main.removeCallbacks(capture);
        recording = null;
        super.onDestroy();
    }
}
