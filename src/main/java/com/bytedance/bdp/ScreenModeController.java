/*
 * Sets the keep-screen-on flag of the current activity's window on activate and clears it on
 * deactivate.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.view.WindowManager;

import com.bytedance.bdp.appbase.BaseUuidEntity;

/**
 * Keeps the screen on while full screen (a video plays), and lets it go after.
 */
public class ScreenModeController extends BaseWindowController {
    /**
     * True only when activate added the flag itself, so deactivate never clears a flag that was
     * set elsewhere.
     */
    private boolean keptOn;

    public ScreenModeController(BaseUuidEntity entity) {
        super(entity);
    }

    @Override
    public void activate() {
        Activity activity = host.getCurrentActivity();
        // A window whose flag is already on is left alone, and keptOn stays false.
        if (activity != null && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            keptOn = true;
        }
    }

    @Override
    public void deactivate() {
        Activity activity = host.getCurrentActivity();
        if (activity != null && keptOn) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            keptOn = false;
        }
    }
}
