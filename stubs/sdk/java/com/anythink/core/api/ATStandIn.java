// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// Shared by the stand-in's ad formats (not an SDK class): main-thread posting, the ad's creative view and a
// full-screen ad window with a close button that appears when the ad has played.
package com.anythink.core.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class ATStandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface FullScreenListener {
        void onShow();

        void onPlayEnd();

        void onClick();

        void onClose();
    }

    private ATStandIn() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        MAIN.postDelayed(r, delayMillis);
    }

    /** null when the placement can be requested, else the error the SDK reports. */
    public static AdError check(String placementId) {
        if (placementId == null || placementId.isEmpty()) {
            return new AdError("3001", "placementId is empty");
        }
        return null;
    }

    public static View creative(Context context, String placementId, String format) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.rgb(40, 40, 48));
        TextView label = new TextView(context);
        label.setText("广告 · " + format + " · " + placementId);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        frame.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frame;
    }

    public static void showFullScreen(Activity activity, String placementId, String format, long playMillis,
                                      final FullScreenListener listener) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        View creative = creative(activity, placementId, format);
        creative.setOnClickListener(v -> listener.onClick());
        root.addView(creative);
        final TextView close = new TextView(activity);
        close.setText("关闭");
        close.setContentDescription("close");
        close.setTextColor(Color.WHITE);
        close.setPadding(32, 32, 32, 32);
        close.setVisibility(View.GONE);
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(d -> listener.onClose());
        dialog.show();
        listener.onShow();
        MAIN.postDelayed(() -> {
            if (!dialog.isShowing()) {
                return;
            }
            listener.onPlayEnd();
            close.setVisibility(View.VISIBLE);
            dialog.setCancelable(true);
        }, playMillis);
    }
}
