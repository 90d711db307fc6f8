package com.tt.miniapphost;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens a mini app or mini game from its launch scheme (see entity.MicroSchemaEntity): the scheme
 * is handed to whichever activity of the device handles it.
 */
public class AppbrandSupport {
    private static final String TAG = "AppbrandSupport";
    private static final AppbrandSupport INSTANCE = new AppbrandSupport();

    public static AppbrandSupport inst() {
        return INSTANCE;
    }

    /**
     * False when the runtime is not initialised, the scheme is empty or no activity handles it.
     */
    public boolean openAppbrand(String schema) {
        Application application = AppbrandContext.getInst().getApplicationContext();
        if (application == null || TextUtils.isEmpty(schema)) {
            AppBrandLogger.e(TAG, "openAppbrand without context or schema:", schema);
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schema));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(application.getPackageManager()) == null) {
            AppBrandLogger.e(TAG, "no activity handles", schema);
            return false;
        }
        application.startActivity(intent);
        return true;
    }
}
