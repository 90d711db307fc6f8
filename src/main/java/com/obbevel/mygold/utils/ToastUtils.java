/*
 * Shows toasts from any thread, posting to the main looper when needed and using the application
 * context so a toast holds no screen.
 */
package com.obbevel.mygold.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.common.base.Strings;

/**
 * Short toasts, shown on the main thread whatever thread asks for them.
 */
public class ToastUtils {
    public static void show(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG. A null context (a closed screen) shows
     * nothing.
     */
    public static void show(Context context, String message, int duration) {
        if (context == null) return;
        Context app = context.getApplicationContext();
        // nullToEmpty turns a null message into empty toast text.
        Runnable toast = () -> Toast.makeText(app, Strings.nullToEmpty(message), duration).show();
        // Runs inline on the main thread; from other threads it posts, since a Toast must be made
        // on a looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }

    /**
     * The server's message with the coins earned on a second line, e.g. "搜索完成\n+50".
     */
    public static void showRewardToast(Context context, String message, String reward) {
        String text = Strings.nullToEmpty(message);
        // With no reward only the message is shown: message "Done" and reward "50" give
        // "Done\n+50", a null reward gives "Done".
        if (!Strings.isNullOrEmpty(reward)) text = text + "\n+" + reward;
        show(context, text, Toast.LENGTH_LONG);
    }
}
