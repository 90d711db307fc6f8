// Stand-in for the ByteDance AppLog SDK's auto-track hooks, which no registry serves: each hook
// records a click, check, focus, seek or touch event in the AppLog stand-in.
package com.bytedance.applog.tracker;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import org.json.JSONException;
import org.json.JSONObject;

public class Tracker {
    public static void onClick(View view) {
        record("bav2b_click", view, null);
    }

    /** The click hook that listeners call before their own work: recorded as onClick is. */
    public static void trackClick(View view) {
        record("bav2b_click", view, null);
    }

    public static void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        record("bav2b_click", view, position);
    }

    public static void onCheckedChanged(CompoundButton button, boolean checked) {
        record("bav2b_click", button, checked);
    }

    public static void onFocusChange(View view, boolean hasFocus) {
        record("bav2b_focus", view, hasFocus);
    }

    public static void onStopTrackingTouch(SeekBar seekBar) {
        record("bav2b_click", seekBar, seekBar == null ? null : seekBar.getProgress());
    }

    public static void dispatchTouchEvent(MotionEvent event) {
        if (event != null && event.getAction() == MotionEvent.ACTION_UP) {
            record("bav2b_touch", null, (int) event.getX() + "," + (int) event.getY());
        }
    }

    private static void record(String event, View view, Object value) {
        JSONObject params = new JSONObject();
        try {
            if (view != null) {
                params.put("element_id", view.getId());
                params.put("element_type", view.getClass().getSimpleName());
            }
            if (value != null) {
                params.put("value", value);
            }
        } catch (JSONException ignored) {
            // plain values
        }
        com.bytedance.applog.a.r(event, params);
    }
}
