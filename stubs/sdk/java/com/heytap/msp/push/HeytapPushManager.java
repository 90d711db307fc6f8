// Stand-in for the OPPO/HeyTap push SDK (vendor AAR, no registry): plain stand-in that registers and hands
// a register id (kept per install) to the callback on the main thread, as the SDK does when it works.
package com.heytap.msp.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public final class HeytapPushManager {
    private static Context appContext;

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * In this stub appKey and appSecret are ignored and the register id is made locally, while the
     * HeyTap SDK checks them with its server.
     */
    public static void register(Context context, String appKey, String appSecret, final ICallBackResultService callback) {
        if (appContext == null) {
            init(context, false);
        }
        SharedPreferences prefs = appContext.getSharedPreferences("heytap_push", Context.MODE_PRIVATE);
        String id = prefs.getString("register_id", null);
        if (id == null) {
            id = "OPPO_" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("register_id", id).apply();
        }
        final String result = id;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onRegister(0, result));
        }
    }

    /** Asks the system for notification permission; before Android 13 it is granted at install. */
    public static void requestNotificationPermission() {
    }
}
