// Stand-in for the Tencent X5 browser core (TBS, com.tencent.smtt), which no registry serves: the X5 API
// runs on the system android.webkit.WebView, which is what TBS itself falls back to when its core is absent.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        /** @param isX5 true when the X5 core was loaded; false when the system WebView is used. */
        void onViewInitFinished(boolean isX5);
    }

    public static final Map<String, Object> tbsSettings = new HashMap<>();

    public static void initTbsSettings(Map<String, Object> settings) {
        if (settings != null) {
            tbsSettings.putAll(settings);
        }
    }

    /** There is no X5 core to load, so both steps finish on the main thread with the system WebView. */
    public static void initX5Environment(Context context, final PreInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        });
    }
}
