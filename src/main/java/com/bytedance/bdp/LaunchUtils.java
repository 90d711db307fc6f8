/*
 * Produces launch tickets and opens the box app: a random delimiter, a ticket built around it, and
 * a launch that starts a one-second guard window read by isLaunching. lastLaunch is volatile, so
 * every thread sees the latest launch time.
 */
package com.bytedance.bdp;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.tt.miniapphost.entity.AppInfoEntity;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import org.json.JSONObject;

/**
 * Opening the more-games box: the key of the box data written for it (a ticket the box gets in
 * its extra data: the Base64 of a key, the delimiter and an iv), and the box's launch.
 */
public final class LaunchUtils {
    private static final long LAUNCH_GUARD_MILLIS = 1000;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static volatile long lastLaunch;

    private LaunchUtils() {
    }

    /** True within a second of the last launch of the box. */
    public static boolean isLaunching() {
        // Example: after a launch at 5000 ms, a check at 5600 is true and one at 6000 is false; 0
        // means no launch yet.
        return lastLaunch != 0 && SystemClock.elapsedRealtime() - lastLaunch < LAUNCH_GUARD_MILLIS;
    }

    /** The delimiter of a new ticket for the box: random text that no Base64 key contains. */
    public static String buildLaunchData(Context context, String boxAppId) {
        // The pipe is outside the Base64 alphabet, so the delimiter splits a ticket's decoded text
        // without ambiguity.
        return "|" + Long.toHexString(RANDOM.nextLong()) + "|";
    }

    /** A new ticket: the Base64 of a random key, the delimiter and a random iv (16 characters each). */
    public static String createTicket(String delimiter) {
        String text = randomText() + delimiter + randomText();
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static String randomText() {
        // 12 bytes encode to exactly 16 Base64 characters, with no padding.
        byte[] bytes = new byte[12];
        RANDOM.nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Opens the box app from the running one with the extra data ({"extraData": ...}); an error
     * text, empty when the box was opened.
     */
    public static String buildLaunchInfo(AppInfoEntity current, AppInfoEntity box, JSONObject extra, boolean fromButton) {
        // The time is taken before the launch is built, so the guard window starts even when the
        // launch then fails.
        lastLaunch = SystemClock.elapsedRealtime();
        String schema = MoreGamesUtils.buildLaunchParams(current, box, extra == null ? null : extra.optJSONObject("extraData"), true);
        if (schema == null) {
            return "no launch scheme";
        }
        return MoreGamesUtils.applyLaunchParams(schema) ? "" : "cannot open " + box.appId;
    }

    public static boolean isSuccess(String error) {
        return TextUtils.isEmpty(error);
    }
}
