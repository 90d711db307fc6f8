/*
 * Opens the help page on a span click. It reads the page URL the loader found, logs a warning and
 * stops when none is known yet, and otherwise starts a view intent for a browser.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.tt.miniapp.shortcut.dialog.ShortcutDialogContent;
import com.tt.miniapphost.AppBrandLogger;

/**
 * The guide's "learn more": opens the add-to-desktop help page of the user's language (the one
 * ShortcutController.LearnMoreLoader found) in a browser.
 */
public class LearnMoreClickAction implements ShortcutDialogContent.SpanClickListener {
    private final ShortcutController controller;
    private final Activity activity;

    public LearnMoreClickAction(ShortcutController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void onSpanClick(String spanText) {
        ShortcutController.LearnMoreLoader loader = ShortcutController.getInstance();
        String url = loader == null ? null : loader.url;
        if (url == null) {
            AppBrandLogger.w("ShortcutController", "no learn-more page yet");
            return;
        }
        try {
            // ActivityNotFoundException is thrown when no installed app handles the view intent;
            // it is logged, so the click does nothing instead of crashing.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            AppBrandLogger.w("ShortcutController", "no browser", e);
        }
    }
}
