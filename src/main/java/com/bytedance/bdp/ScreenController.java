/*
 * Abstract contract for the running app's screen: entering and leaving full screen on a root view,
 * per-owner orientation locks, and focus requests. Subclasses supply all of it.
 */
package com.bytedance.bdp;

import android.view.View;

import com.bytedance.bdp.appbase.BaseUuidEntity;
import com.bytedance.bdp.appbase.base.AppBaseHandler;

/**
 * The screen of the running app: full screen in an orientation (a video, a game's view) and back,
 * and the focus a component holds on it.
 */
public abstract class ScreenController extends AppBaseHandler<BaseUuidEntity> {
    /** The order matters: OrientationController maps the ordinals. */
    public enum Orientation {
        /**
         * Moving or inserting a constant shifts the ordinals that OrientationController maps.
         */
        LANDSCAPE,
        REVERSE_LANDSCAPE,
        PORTRAIT,
        REVERSE_PORTRAIT,
        SENSOR_LANDSCAPE,
        SENSOR_PORTRAIT
    }

    public ScreenController(BaseUuidEntity context) {
        super(context);
    }

    public abstract void exitFullScreen(View rootView);

    /**
     * Takes the root view to full screen in the given orientation.
     */
    public abstract void enterFullScreen(View rootView, Orientation orientation);

    /** The screen keeps that orientation for the owner (a full screen video's id) until it unlocks. */
    public abstract void lockOrientation(int owner, Orientation orientation);

    /** The owner's lock ends (another owner's lock stays); the screen goes back to portrait. */
    public abstract void unlockOrientation(int owner);

    public abstract void releaseFocus(FocusRequest request);

    /**
     * Returns the outcome of the component's request for focus.
     */
    public abstract FocusRequest.FocusResult requestFocus(FocusRequest request);
}
