/*
 * Static helpers with no shared state, grouped around a game's activity: keeping its window full
 * screen through ScreenUtils, hiding the keyboard, finishing or backgrounding it, plus device info
 * as JSON, file writes through FileUtils and AES text encryption. bindActivity installs a listener
 * that calls refreshSystemUi, which applies the same ScreenUtils.applyFullScreen as hideSystemUi.
 * writeString decodes its text into bytes and hands them to writeBytes, and encrypt and decrypt
 * share one cipher setup in aes.
 */
package com.tt.miniapp.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bytedance.bdp.FileUtils;
import com.bytedance.bdp.MiniGameActivity;
import com.bytedance.bdp.bdpbase.manager.BdpAppManager;
import com.bytedance.bdp.serviceapi.hostimpl.Info;
import com.bytedance.pangolin.so.MiniAppSoDownloadService;
import com.tt.miniapphost.AppBrandLogger;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.io.IOException;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A front of small helpers for the game's window: its system bars (ScreenUtils), the soft
 * keyboard and leaving the activity; the device's system info; writing the app's files
 * (FileUtils).
 */
public final class BitmapDecoder {
    /** exitActivity mode: finish the activity. */
    public static final int EXIT_FINISH = 1;
    /** exitActivity mode flag: also remove the activity's task from the recent tasks. */
    public static final int EXIT_REMOVE_TASK = 8;

    private BitmapDecoder() {
    }

    /**
     * Keeps the game's window full screen: when the system bars come back (a swipe, a dialog), they
     * are hidden again once the window has the focus.
     */
    public static void bindActivity(final MiniGameActivity game) {
        final Activity activity = game.activity;
        // The decor view holds one such listener, so this replaces any earlier one; it receives
        // the new flags, and a cleared FULLSCREEN bit means the bars are showing again.
        activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                refreshSystemUi(activity);
            }
        });
    }

    public static void hideSystemUi(Activity activity) {
        ScreenUtils.applyFullScreen(activity);
    }

    /** Hides the system bars again, if the window is in front (has the focus). */
    public static void refreshSystemUi(Activity activity) {
        if (activity != null && activity.hasWindowFocus()) {
            ScreenUtils.applyFullScreen(activity);
        }
    }

    public static void hideSoftKeyboard(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Leaves the activity: EXIT_FINISH finishes it; with EXIT_REMOVE_TASK its task goes too. */
    public static void exitActivity(Activity activity, int mode) {
        // A finishing activity is left alone, so a second exit call does nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // EXIT_REMOVE_TASK is tested first, so mode 9 (both flags) removes the task; a mode with
        // neither flag, such as 0, does nothing.
        if ((mode & EXIT_REMOVE_TASK) != 0) {
            activity.finishAndRemoveTask();
        } else if ((mode & EXIT_FINISH) != 0) {
            activity.finish();
        }
    }

    /**
     * Moves the activity's task behind the others: the app stays alive in the background. The
     * reason is how the user left (1 Back, 2 the close button).
     */
    public static void moveTaskToBack(Activity activity, int reason) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!activity.moveTaskToBack(true)) {
            // The activity is not the task's root: it leaves instead.
            activity.finish();
        }
        // Logged in both outcomes, after the task moved or after the activity was finished.
        AppBrandLogger.d("BitmapDecoder", "moved to back, reason", reason);
    }

    /** Finishes the activity; the reason is how the user left (2 the close button). */
    public static void finishActivity(Activity activity, int reason) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            // Logged only when finish was actually called.
            AppBrandLogger.d("BitmapDecoder", "finished, reason", reason);
        }
    }

    /** Hides the soft keyboard of the activity's focused view. */
    public static void hideSoftInput(Activity activity) {
        // A null activity or no focused view means there is no keyboard to hide; the activity
        // serves as the context for the input method service.
        View focus = activity == null ? null : activity.getCurrentFocus();
        if (focus != null) {
            hideSoftKeyboard(focus, activity);
        }
    }

    /** The image the bytes hold; null when they are no image. */
    public static Bitmap decode(byte[] data) {
        // BitmapFactory returns null for bytes it cannot decode; data itself must not be null,
        // since its length is read.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * What getSystemInfo tells the app of the device and host: sizes in dp; a game's window is the
     * whole screen, an app's leaves out the status bar.
     */
    public static JSONObject getSystemInfo(Context context, boolean isGame) throws JSONException {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixels are divided by density and rounded to dp: a 1080 x 2340 px screen at density 3
        // with a 72 px status bar gives screenWidth 360, screenHeight 780 and statusBarHeight 24.
        int screenWidth = Math.round(metrics.widthPixels / metrics.density);
        int screenHeight = Math.round(metrics.heightPixels / metrics.density);
        int statusBarHeight = Math.round(DeviceUtils.getStatusBarHeight(context) / metrics.density);
        // Without the host service or its info, appName and version are empty strings.
        Info.HostAppInfo host = BdpAppManager.getInst().getService(Info.HostAppInfo.class);
        Info.HostInfo hostInfo = host == null ? null : host.getHostInfo();
        // windowWidth always equals screenWidth; windowHeight drops the status bar for apps, so
        // the example above gives 756 for an app and 780 for a game.
        return new JSONObject()
                .put("brand", Build.BRAND)
                .put("model", Build.MODEL)
                .put("platform", "android")
                .put("system", "Android " + Build.VERSION.RELEASE)
                .put("language", Locale.getDefault().toString())
                .put("pixelRatio", metrics.density)
                .put("screenWidth", screenWidth)
                .put("screenHeight", screenHeight)
                .put("windowWidth", screenWidth)
                .put("windowHeight", isGame ? screenHeight : screenHeight - statusBarHeight)
                .put("statusBarHeight", statusBarHeight)
                .put("appName", hostInfo == null ? "" : hostInfo.getAppName())
                .put("version", hostInfo == null ? "" : hostInfo.getVersionCode())
                .put("SDKVersion", MiniAppSoDownloadService.miniappVersionName);
    }

    /** Writes the file whole (an empty one for no bytes); false when it cannot be written. */
    public static boolean writeBytes(String path, byte[] bytes) {
        try {
            if (bytes.length == 0) {
                // An empty array creates or truncates the file by opening and closing a stream,
                // bypassing FileUtils.
                new FileOutputStream(path).close();
            } else {
                FileUtils.writeBytes(path, bytes);
            }
            return true;
        } catch (IOException e) {
            // An IOException from either branch becomes false.
            return false;
        }
    }

    /** The text in the encoding: "base64" and "hex" spell bytes out; "utf8" stands for UTF-8. */
    public static boolean writeString(String path, String text, String encoding) {
        try {
            if ("base64".equalsIgnoreCase(encoding)) {
                // Base64.decode throws IllegalArgumentException on malformed input, which the
                // catch below turns into false.
                return writeBytes(path, Base64.decode(text, Base64.DEFAULT));
            }
            if ("hex".equalsIgnoreCase(encoding)) {
                // Two hex digits per byte: "0aff" gives 0x0a and 0xff; a non-hex pair throws
                // NumberFormatException, an IllegalArgumentException, so the method returns false.
                byte[] bytes = new byte[text.length() / 2];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
                }
                return writeBytes(path, bytes);
            }
            // Any other encoding name goes to String.getBytes; an unknown one throws
            // UnsupportedEncodingException and the method returns false.
            return writeBytes(path, text.getBytes("utf8".equalsIgnoreCase(encoding) ? "UTF-8" : encoding));
        } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
            return false;
        }
    }

    /** The text AES-encrypted (CBC, the key's and iv's first 16 UTF-8 bytes) as Base64; null when it fails. */
    public static String encrypt(String key, String iv, String text) {
        try {
            // NO_WRAP keeps the Base64 output on one line with no line breaks.
            return Base64.encodeToString(aes(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /** The text encrypt made, decrypted; null when it does not decrypt with that key and iv. */
    public static String decrypt(String key, String iv, String base64) {
        try {
            // A padding failure surfaces as a GeneralSecurityException and yields null, as does
            // malformed Base64 through IllegalArgumentException.
            return new String(aes(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(base64, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static Cipher aes(int mode, String key, String iv) throws GeneralSecurityException {
        // A new Cipher on every call, so encrypt and decrypt share no cipher state.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Arrays.copyOf cuts the UTF-8 bytes to 16 or pads them with zero bytes, so key and iv are
        // always 16 bytes; keys that differ only after byte 16 act alike.
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"),
                new IvParameterSpec(Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 16)));
        return cipher;
    }
}
