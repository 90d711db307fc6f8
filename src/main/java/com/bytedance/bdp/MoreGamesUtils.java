/*
 * Stateless helpers, apart from the call guard, which keeps one timestamp under the class lock. A
 * launch takes two steps: buildLaunchParams builds the scheme string or null, and
 * applyLaunchParams hands it to AppbrandSupport, so a null from the first becomes false from the
 * second.
 */
package com.bytedance.bdp;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tt.miniapphost.AppbrandSupport;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.entity.MicroSchemaEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers of the more-games box: its call results, a guard against repeated calls, and the
 * launch of a picked game (a launch scheme opened through the runtime, as the host opens games).
 */
public final class MoreGamesUtils {
    private static final long MIN_CALL_INTERVAL_MILLIS = 500;
    /**
     * elapsedRealtime of the last call let through; 0 means none yet.
     */
    private static long lastCall;

    private MoreGamesUtils() {
    }

    /** True for a call within half a second of the one before (which then does not count). */
    public static synchronized boolean isCallTooFast() {
        long now = SystemClock.elapsedRealtime();
        // Example: calls at 1000, 1300 and 1600 ms. The first passes; the second is 300 ms after
        // 1000 and is refused without moving lastCall; the third is 600 ms after 1000 and passes.
        if (lastCall != 0 && now - lastCall < MIN_CALL_INTERVAL_MILLIS) {
            return true;
        }
        lastCall = now;
        return false;
    }

    /** A box call's result: {"success": ..., "message": ...}. */
    public static String makeResult(boolean success, String message) {
        try {
            return new JSONObject().put("success", success).put("message", message).toString();
        } catch (JSONException e) {
            // Reached only if a put fails; callers then get an empty object.
            return "{}";
        }
    }

    /**
     * The launch scheme of the target app from the running one: the running app's scheme
     * protocol, the target's kind and id; "more_game" as where it comes from, and the extra data.
     */
    public static String buildLaunchParams(AppInfoEntity current, AppInfoEntity target, JSONObject extra, boolean fromMoreGames) {
        String launch = com.tt.miniapp.AppbrandApplicationImpl.getInstance().getLaunchParam();
        String protocol = launch == null ? null : Uri.parse(launch).getScheme();
        if (target == null || TextUtils.isEmpty(target.appId) || TextUtils.isEmpty(protocol)) {
            return null;
        }
        // Games and other apps get different hosts in the scheme.
        MicroSchemaEntity.Host host = target.isGame() ? MicroSchemaEntity.Host.MICROGAME : MicroSchemaEntity.Host.MICROAPP;
        // version=v2 is always added; the optional launch_from, from_app_id and extra follow in
        // that order, each value encoded by Uri.Builder.
        Uri.Builder schema = Uri.parse(new MicroSchemaEntity.Builder().protocol(protocol).host(host).appId(target.appId).build().toSchema())
                .buildUpon().appendQueryParameter("version", "v2");
        if (fromMoreGames) {
            schema.appendQueryParameter("launch_from", "more_game");
        }
        if (current != null) {
            schema.appendQueryParameter("from_app_id", current.appId);
        }
        if (extra != null) {
            schema.appendQueryParameter("extra", extra.toString());
        }
        return schema.build().toString();
    }

    /** Opens the app of the launch scheme; false when there is none or the runtime does not take it. */
    public static boolean applyLaunchParams(String schema) {
        return schema != null && AppbrandSupport.inst().openAppbrand(schema);
    }
}
