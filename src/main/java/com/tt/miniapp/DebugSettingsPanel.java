/*
 * Shows the remote debug address in a text line at the top end of an activity's window. The line
 * is visible only when four flags all hold: the config's, the screen's enabled flag, the visible
 * flag and DebugManager's remoteDebug. Each setter stores its flag and recomputes. The view is
 * created the first time the line has to show; after that it is only shown or hidden. Call the
 * setters on the activity's UI thread, because refresh touches views.
 */
package com.tt.miniapp;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tt.miniapp.debug.DebugManager;

/**
 * The debug line over a runtime screen: while remote debugging is on (DebugManager) and the panel
 * is enabled by its config and by the screen, and visible, the screen shows the debug address at
 * its top.
 */
public class DebugSettingsPanel {
    /** Whether the screen offers the panel at all. */
    public static class DebugSettingsPanelConfig {
        /**
         * Package-private; refresh reads it directly, so a change takes effect on the next
         * setVisible or setEnabled call.
         */
        boolean enabled;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    private final Activity activity;
    private final DebugSettingsPanelConfig config;
    private boolean visible;
    private boolean enabled;
    private TextView line;

    public DebugSettingsPanel(Activity activity, DebugSettingsPanelConfig config) {
        this.activity = activity;
        this.config = config;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        refresh();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        refresh();
    }

    private void refresh() {
        DebugManager debug = DebugManager.getInstance();
        // For example, visible and enabled true but the config disabled gives false, and the line
        // is hidden.
        boolean show = config.enabled && enabled && visible && debug.remoteDebug;
        // The view is added to the decor view once and never removed in the code shown; later
        // changes only toggle its visibility.
        if (show && line == null) {
            line = new TextView(activity);
            line.setTextColor(Color.WHITE);
            // ARGB color: translucent black behind the white text.
            line.setBackgroundColor(0xCC000000);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(line, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        if (line != null) {
            // The text is updated even while hidden. A null address displays as "null".
            line.setText(String.valueOf(debug.remoteDebugUrl));
            line.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
