/*
 * A stateless singleton holding the colours and sizes the runtime's dialogs and checkboxes use.
 * Only the primary colour depends on the host, and every getter based on it reads the host config
 * anew, so a changed config takes effect on the next call.
 */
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

    /** The colour of a highlighted text or button: the primary colour. */
    public String getThemeColor() {
        return getPrimaryColor();
    }

    /** A filled (confirm) button: the primary colour, with white text. */
    public String getPositiveBtnBgColor() {
        return getPrimaryColor();
    }

    public String getPositiveBtnTextColor() {
        return "#FFFFFF";
    }

    /** An outlined (cancel) button's text. */
    public String getNegativeBtnTextColor() {
        return "#222222";
    }

    /** The corner radius of the dialogs' buttons, in dp. */
    public float getBtnCornerRadius() {
        return 4f;
    }

    /** "#RRGGBB". */
    public String getPrimaryColor() {
        JSONObject config = HostBridge.getInstance().getHostAppConfig();
        // optString gives "" for a missing key, so an empty value, a config without primaryColor,
        // or no config at all all give the default: {} yields "#F85959". The value is not checked
        // to be "#RRGGBB".
        String color = config == null ? null : config.optString("primaryColor");
        return TextUtils.isEmpty(color) ? DEFAULT_PRIMARY_COLOR : color;
    }
}
