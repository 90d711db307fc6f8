// Stand-in for the Helium engine (com.he.HeliumApp): the JS engine and renderer ship as native
// libraries and are not rebuilt here. This one runs no JavaScript. On its own JS thread it reads
// the game's script through its loader and plays it as the call list it is, one call a line
// ("<api> <json>"), into the native binding the runtime installed, as the script would; a line
// "then <api> <json>" is a call the script makes in the previous call's callback. It draws
// a plain frame on the game's SurfaceView and reports what the engine reports: first paint, setup
// and script errors, the time of each frame, monitor data and screenshots. Pause stops its
// frames, resume starts them again.
package com.he;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceView;

import com.he.loader.TTAppLoader;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HeliumApp {
    private static final String TAG = "HeliumApp";
    /** The plain frame's colour: a dark slate that white text stays readable on. */
    private static final int FRAME_COLOR = Color.rgb(0x2B, 0x3A, 0x55);
    private static final long FRAME_MILLIS = 16;

    public interface LoadSoCallback {
        void onSuccess(String path);

        void onError(int code, String message);
    }

    public interface LoadSoInHostCallback {
        void loadSoInHost(String name, LoadSoCallback callback);
    }

    public interface SetupErrorHandler {
        void onSetupError();
    }

    public interface ScriptErrorHandler {
        void handle(String exception);
    }

    /** The native functions the runtime binds into the engine for the script to call. */
    public interface NativeBinding {
        void invoke(String api, String params, int callbackId);

        String invokeSync(String api, String params);
    }

    public interface ScriptCallback {
        void onLoaded();

        void onError(Exception e);
    }

    private static volatile ScriptErrorHandler uncaughtHandler;

    public String uuid;
    public TTAppLoader loader;
    public MediaLoader mediaLoader;
    public boolean enable_inspect;
    public String remote_debug_url;
    /** The engine's JS thread. */
    public final Handler handler;
    /** When the engine last entered a frame (wall clock, ms); 0 before its first frame. */
    public volatile long enterFrameTimeMs;

    private final Activity activity;
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final Runnable frameTask = this::enterFrame;
    private LoadSoInHostCallback loadSoInHostCallback;
    private SetupErrorHandler setupErrorHandler;
    private Runnable firstPaintListener;
    private NativeBinding binding;
    private SurfaceView surface;
    private volatile Bitmap frame;
    private boolean scriptLoaded;
    private boolean firstPaintDone;
    private volatile boolean paused;
    private volatile boolean monitorOpen;
    private int framesSinceRead;
    private long lastRead;
    private int nextCallbackId;
    /** Calls waiting for the answer of the call with that callback id ("then" lines). */
    private final Map<Integer, String[]> chained = new ConcurrentHashMap<>();

    public HeliumApp(Activity activity) {
        this.activity = activity;
        HandlerThread thread = new HandlerThread("helium-js");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static void setUncaughtExceptionHandler(ScriptErrorHandler handler) {
        uncaughtHandler = handler;
    }

    public void setLoadSoInHostCallback(LoadSoInHostCallback callback) {
        loadSoInHostCallback = callback;
    }

    public void setSetupErrorHandler(SetupErrorHandler handler) {
        setupErrorHandler = handler;
    }

    public void setFirstPaintListener(Runnable listener) {
        firstPaintListener = listener;
    }

    public void setNativeBinding(NativeBinding binding) {
        this.binding = binding;
    }

    /**
     * Sets the engine up on the surface (JS thread): the host is asked to load the engine's
     * libraries, and frames start once the script has run.
     */
    public void addView(SurfaceView view) {
        if (view == null) {
            if (setupErrorHandler != null) setupErrorHandler.onSetupError();
            return;
        }
        surface = view;
        if (loadSoInHostCallback != null) {
            loadSoInHostCallback.loadSoInHost("helium", new LoadSoCallback() {
                @Override
                public void onSuccess(String path) {
                    Log.d(TAG, "libraries at " + path);
                }

                @Override
                public void onError(int code, String message) {
                    Log.e(TAG, "libraries not loaded: " + code + " " + message);
                    if (setupErrorHandler != null) setupErrorHandler.onSetupError();
                }
            });
        }
        enterFrame();
    }

    /**
     * Reads the script through the loader and plays its calls on the JS thread. A line that is
     * not "<api> <json object>" is a syntax error: the script does not run, the error goes to the
     * uncaught-error handler and to the callback.
     */
    public void evaluateScript(final String path, final ScriptCallback callback) {
        handler.post(() -> {
            byte[] source = loader == null ? null : loader.loadBytes(path);
            if (source == null) {
                callback.onError(new IllegalStateException("script not found: " + path));
                return;
            }
            List<String[]> calls = new ArrayList<>();
            String[] lines = new String(source, StandardCharsets.UTF_8).split("\n");
            for (int i = 0; i < lines.length; i++) {
                String line = lines[i].trim();
                if (line.isEmpty() || line.startsWith("//")) continue;
                boolean then = line.startsWith("then ");
                if (then) line = line.substring(5).trim();
                int space = line.indexOf(' ');
                String api = space < 0 ? line : line.substring(0, space);
                String params = space < 0 ? "{}" : line.substring(space + 1).trim();
                try {
                    if (!api.matches("[A-Za-z_$][\\w$]*")) throw new JSONException("not an api name: " + api);
                    new JSONObject(params);
                } catch (JSONException e) {
                    String error = "SyntaxError: " + path + ":" + (i + 1) + ": " + e.getMessage();
                    if (uncaughtHandler != null) uncaughtHandler.handle(error);
                    callback.onError(new IllegalArgumentException(error));
                    return;
                }
                calls.add(new String[]{api, params, then ? "then" : ""});
            }
            int previous = 0;
            for (String[] call : calls) {
                boolean sync = call[0].endsWith("Sync");
                int id = sync ? 0 : ++nextCallbackId;
                String[] invocation = {call[0], call[1], String.valueOf(id)};
                if ("then".equals(call[2]) && previous > 0) {
                    chained.put(previous, invocation);
                } else {
                    play(invocation);
                }
                previous = id;
            }
            scriptLoaded = true;
            callback.onLoaded();
            enterFrame();
        });
    }

    /** The native side answers the call with that callback id; a call made in its callback follows. */
    public void dispatchCallback(final int callbackId, final String result) {
        received.add("callback " + callbackId + " " + result);
        final String[] next = chained.remove(callbackId);
        if (next != null) {
            handler.post(() -> play(next));
        }
    }

    private void play(String[] call) {
        if (call[0].endsWith("Sync")) {
            received.add("return " + call[0] + " " + binding.invokeSync(call[0], call[1]));
        } else {
            binding.invoke(call[0], call[1], Integer.parseInt(call[2]));
        }
    }

    /** The native side sends the script an event. */
    public void dispatchEvent(final String event, final String data) {
        received.add(event + " " + data);
    }

    /** What the script has been sent, in order: "callback <id> <result>", "<event> <data>" or "return <api> <value>". */
    public List<String> getReceived() {
        return received;
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(frameTask);
    }

    public void resume() {
        paused = false;
        handler.post(frameTask);
    }

    /** A copy of the frame on screen; null before the first. The mode picks the read-back path of the real renderer. */
    public Bitmap screenshot(int mode) {
        Bitmap current = frame;
        return current == null ? null : current.copy(Bitmap.Config.ARGB_8888, false);
    }

    public void openMonitor() {
        monitorOpen = true;
        lastRead = System.currentTimeMillis();
        framesSinceRead = 0;
    }

    /** {"fps", "drawcall"} since the last read; null while the monitor is closed. */
    public String getMonitorData() {
        if (!monitorOpen) return null;
        long now = System.currentTimeMillis();
        int frames;
        synchronized (this) {
            frames = framesSinceRead;
            framesSinceRead = 0;
        }
        long span = Math.max(1, now - lastRead);
        lastRead = now;
        try {
            return new JSONObject().put("fps", frames * 1000L / span).put("drawcall", frames > 0 ? 1 : 0).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** One frame on the JS thread: the plain frame is drawn once, each frame after presents it again. */
    private void enterFrame() {
        handler.removeCallbacks(frameTask);
        if (paused || surface == null || !scriptLoaded) return;
        enterFrameTimeMs = System.currentTimeMillis();
        synchronized (this) {
            framesSinceRead++;
        }
        if (!firstPaintDone) {
            drawFrame();
            firstPaintDone = true;
            if (firstPaintListener != null) firstPaintListener.run();
        }
        handler.postDelayed(frameTask, FRAME_MILLIS);
    }

    private void drawFrame() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = surface.getWidth() > 0 ? surface.getWidth() : metrics.widthPixels;
        int height = surface.getHeight() > 0 ? surface.getHeight() : metrics.heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(FRAME_COLOR);
        frame = bitmap;
        Canvas canvas = surface.getHolder().lockCanvas();
        if (canvas != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
            surface.getHolder().unlockCanvasAndPost(canvas);
        }
        // Drawn into the view as well, so that a software draw of the window (a snapshot) shows it.
        activity.runOnUiThread(() -> surface.setBackground(new BitmapDrawable(activity.getResources(), bitmap)));
    }
}
