/*
 * One process-wide debug panel: init adds a hidden TextView showing the app's id and version to
 * the given root, and handleClick toggles it. Each init replaces the panel, so only the latest
 * root's panel is controlled. Before init, isShowing is false and handleClick does nothing.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.entity.AppInfoEntity;

/**
 * The game's debug console (vConsole), for games with the console switched on: a panel over the
 * lower half of the game with the game's debug info, opened and closed by the console button.
 */
public final class VConsoleManager {
    private static final VConsoleManager INSTANCE = new VConsoleManager();

    private TextView panel;

    public static VConsoleManager getInstance() {
        return INSTANCE;
    }

    /** Puts the (closed) panel into the game's root view. */
    public void init(AppbrandApplicationImpl app, Activity activity, ViewGroup root) {
        panel = new TextView(activity);
        // An ARGB colour: white, slightly translucent, so the game shows faintly behind the text.
        panel.setBackgroundColor(0xE6FFFFFF);
        panel.setTextColor(Color.BLACK);
        panel.setPadding(24, 24, 24, 24);
        AppInfoEntity appInfo = app.getAppInfo();
        // Without app info the panel is blank, without even its title.
        panel.setText(appInfo == null ? "" : "vConsole\n" + appInfo.appId + " " + appInfo.version);
        panel.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                root.getHeight() > 0 ? root.getHeight() / 2 : ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        root.addView(panel, params);
    }

    public boolean isShowing() {
        return panel != null && panel.getVisibility() == View.VISIBLE;
    }

    /** The console button: opens the panel, or closes it when open. */
    public void handleClick() {
        if (panel != null) {
            panel.setVisibility(isShowing() ? View.GONE : View.VISIBLE);
            // Brought to the front on every click, so views added after init do not cover it.
            panel.bringToFront();
        }
    }
}
