/*
 * Builds game buttons and parses the colour strings of their styles, giving a fallback for any
 * colour that cannot be read.
 */
package com.tt.miniapp.component.nativeview.game;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Makes a game's button from its content and style; a button given back is kept as it is.
 */
public final class FeatureButtonViewFactory {
    private FeatureButtonViewFactory() {
    }

    public static GameButton create(GameButton reuse, Context context, String content, JSONObject style) {
        // A non-null reuse is returned untouched, and the content and style given with it are
        // ignored.
        return reuse != null ? reuse : new GameButton(context, content, style);
    }

    /** A "#RRGGBB"/"#AARRGGBB" colour; the fallback for none or a bad one. */
    static int color(String text, int fallback) {
        // A null or empty text, or one Color.parseColor rejects, gives the fallback; parseColor
        // also accepts known colour names such as "red".
        if (TextUtils.isEmpty(text)) {
            return fallback;
        }
        try {
            return Color.parseColor(text);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
