/*
 * Saves the activity's requested orientation on activate and restores it on deactivate.
 */
package com.bytedance.bdp;

import android.app.Activity;

import com.bytedance.bdp.appbase.BaseUuidEntity;

/**
 * Remembers the orientation the activity asked for before full screen and asks for it again after.
 */
public class RotationLockController extends BaseWindowController {
    /**
     * Null means nothing is saved. activate saves only when this is empty, so repeated activates
     * keep the first value.
     */
    private Integer saved;

    public RotationLockController(BaseUuidEntity entity) {
        super(entity);
    }

    @Override
    public void activate() {
        Activity activity = host.getCurrentActivity();
        if (activity != null && saved == null) {
            saved = activity.getRequestedOrientation();
        }
    }

    @Override
    public void deactivate() {
        Activity activity = host.getCurrentActivity();
        if (activity != null && saved != null) {
            activity.setRequestedOrientation(saved);
            // Clearing it lets the next activate save again.
            saved = null;
        }
    }
}
