/*
 * Builds a view intent for the scheme, starts it from the activity, and reports to an optional
 * callback whether an activity took it.
 */
package com.tt.miniapp.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.MiniappHostBase;
import com.tt.miniapphost.listener.ResultCallback;

/**
 * Opens a scheme (a web page of the host, another app) from the game's host activity.
 */
public final class SchemaOpener {
    private SchemaOpener() {
    }

    /**
     * Starts the activity that takes the scheme, with the extras; the callback (when given) hears
     * whether one took it.
     */
    public static void openSchema(MiniappHostBase activity, String schema, Bundle extras, ResultCallback<Boolean> callback) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schema));
        if (extras != null) {
            intent.putExtras(extras);
        }
        boolean opened;
        try {
            activity.startActivity(intent);
            opened = true;
        } catch (ActivityNotFoundException e) {
            AppBrandLogger.w("SchemaOpener", "no app for", schema);
            opened = false;
        }
        // The callback runs synchronously on the caller's thread.
        if (callback != null) {
            callback.onResult(opened);
        }
    }
}
