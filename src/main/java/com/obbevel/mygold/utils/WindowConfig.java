/*
 * Holds status bar options as public mutable fields with defaults; Builder only creates an
 * instance and returns it, and options are changed on the fields.
 */
package com.obbevel.mygold.utils;

import android.graphics.Color;

/**
 * How BaseActivity styles the status bar: by default a transparent bar over the content with
 * dark icons.
 */
public class WindowConfig {
    public boolean enabled = true;
    public boolean fitsSystemWindows = false;
    public boolean darkTheme = true;
    public boolean tintStatusBar = false;
    public int statusBarColor = Color.TRANSPARENT;

    public static class Builder {
        /**
         * build returns this same instance each time, not a copy, so later changes show in every
         * config obtained from it.
         */
        public final WindowConfig config = new WindowConfig();

        public WindowConfig build() {
            return config;
        }
    }
}
