/*
 * Converts between dp and pixels using the display density of the context's resources.
 */
package com.tt.miniapphost.util;

import android.content.Context;

/**
 * Conversions between dp and px on the context's display, rounded to whole pixels or dp.
 */
public final class UIUtils {
    private UIUtils() {
    }

    public static float dip2Px(Context context, float dp) {
        // At density 2.0, 10 dp maps to 20.0 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int px2dip(Context context, float px) {
        // At density 2.0, 25 px is 12.5 dp, which Math.round makes 13.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
