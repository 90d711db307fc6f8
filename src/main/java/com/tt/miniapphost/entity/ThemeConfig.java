package com.tt.miniapphost.entity;

import android.text.TextUtils;

import com.tt.miniapphost.host.HostBridge;

import org.json.JSONObject;

/**
 * The host's theme for the runtime's own views: its primary colour ("primaryColor" of the host's
 * config, else the runtime's red).
 */
public final class ThemeConfig {
    private static final ThemeConfig INSTANCE = new ThemeConfig();
    private static final String DEFAULT_PRIMARY_COLOR = "#F85959";

    public static ThemeConfig getInstance() {
        return INSTANCE;
    }

    /** The fill of a checked round checkbox: the primary colour. */
    public String getCheckedColor() {
        return getPrimaryColor();
    }

    /** The fill of an unchecked round checkbox. */
    public String getUncheckedColor() {
        return "#FFFFFF";
    }

    /** "#RRGGBB". */
    public String getPrimaryColor() {
        JSONObject config = HostBridge.getInstance().getHostAppConfig();
        String color = config == null ? null : config.optString("primaryColor");
        return TextUtils.isEmpty(color) ? DEFAULT_PRIMARY_COLOR : color;
    }
}
