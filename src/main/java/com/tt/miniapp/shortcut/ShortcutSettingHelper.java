/*
 * Opens the host app's details page in the system settings, using
 * ACTION_APPLICATION_DETAILS_SETTINGS with a package: uri built from the activity's package name.
 */
package com.tt.miniapp.shortcut;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.tt.miniapphost.AppBrandLogger;

/**
 * The system settings of the host app, where the user allows it to create desktop shortcuts.
 */
public final class ShortcutSettingHelper {
    private ShortcutSettingHelper() {
    }

    public static void openSettingPage(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)));
        } catch (ActivityNotFoundException e) {
            // A device without that settings screen only logs, so the caller gets no sign that
            // nothing opened.
            AppBrandLogger.w("ShortcutSettingHelper", "no settings page", e);
        }
    }
}
