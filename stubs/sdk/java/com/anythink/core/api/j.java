// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// The SDK entry class (ATSDK), which callers name only by its obfuscated name j:
// i = setNetworkLogDebug, g = setChannel, h = setGDPRUploadDataLevel, b = init, d = initCustomMap.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class j {
    static boolean debug;
    static String channel = "";
    static int gdprLevel;
    static String appId;
    static String appKey;
    static Context context;
    static final Map<String, Object> customMap = new HashMap<>();

    private j() {
    }

    public static void i(boolean logDebug) {
        debug = logDebug;
    }

    public static void g(String appChannel) {
        channel = appChannel == null ? "" : appChannel;
    }

    public static void h(Context ctx, int level) {
        gdprLevel = level;
    }

    public static void b(Context ctx, String id, String key) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        com.anythink.core.common.b.h.d().setContext(context);
        appId = id;
        appKey = key;
        if (debug) {
            Log.i("anythink", "init appId=" + id + " channel=" + channel);
        }
    }

    public static void d(Map<String, Object> map) {
        if (map != null) {
            customMap.putAll(map);
        }
    }
}
