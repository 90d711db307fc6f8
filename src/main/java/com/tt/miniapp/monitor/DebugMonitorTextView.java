/*
 * A small text view for the debug console's measures; its text size is 11 scaled pixels and its
 * padding is in raw pixels.
 */
package com.tt.miniapp.monitor;

import android.content.Context;
import android.widget.TextView;

/**
 * The line over a game with the debug console on that shows its measures (frame rate).
 */
public class DebugMonitorTextView extends TextView {
    public DebugMonitorTextView(Context context) {
        super(context);
        setTextSize(11);
        setPadding(12, 6, 12, 6);
    }
}
