/*
 * Supplies fixed video player options. Every getter returns a constant, so none of them reads the
 * stored Context or any preference value.
 */
package com.obbevel.mygold.video;

import android.content.Context;
import android.preference.PreferenceManager;

public class PlayerSettings {
    public Context context;

    public PlayerSettings(Context context) {
        // The application context is kept rather than the passed one, so an Activity passed in is
        // not held for the lifetime of this object.
        this.context = context.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public boolean isAutoPlay() {
        return true;
    }

    public boolean isHardwareDecode() {
        return false;
    }

    public boolean isMuted() {
        return false;
    }

    public String getDefaultSource() {
        return "";
    }

    /**
     * A constant two, not read from preferences.
     */
    public int getRetryCount() {
        return 2;
    }

    public boolean isFullscreenAllowed() {
        return true;
    }
}
