/*
 * Saves the decor view's system UI flags, then adds hidden navigation, sticky immersive mode and
 * full-screen layout; deactivate restores exactly the saved flags. A savedVisibility of -1 marks
 * nothing saved, so a repeated activate keeps the first saved value and a deactivate without
 * activate does nothing.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.view.View;

import com.bytedance.bdp.appbase.BaseUuidEntity;

/**
 * Lays the window out over the system bars while full screen, and back.
 */
public class WindowLayoutController extends BaseWindowController {
    private int savedVisibility = -1;

    public WindowLayoutController(BaseUuidEntity entity) {
        super(entity);
    }

    @Override
    public void activate() {
        View decor = decor();
        if (decor != null && savedVisibility < 0) {
            savedVisibility = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(savedVisibility | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public void deactivate() {
        View decor = decor();
        if (decor != null && savedVisibility >= 0) {
            decor.setSystemUiVisibility(savedVisibility);
            savedVisibility = -1;
        }
    }

    private View decor() {
        // With no current activity, both activate and deactivate do nothing.
        Activity activity = host.getCurrentActivity();
        return activity == null ? null : activity.getWindow().getDecorView();
    }
}
