/*
 * Abstract TTVideoView that acts as its own PatchAdHost: subclasses supply the ad session and the
 * pre-roll and post-roll unit ids, and initialization hands the controller a PatchAdHandler built
 * around this view so it can query those values.
 */
package com.tt.miniapp.video.patchad;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.bdp.PatchAdHandler;
import com.tt.miniapp.video.TTVideoView;
import com.tt.option.ad.AdSession;

public abstract class PatchAdVideoView extends TTVideoView implements PatchAdHost {

    public PatchAdVideoView(Context context) {
        super(context);
    }

    public PatchAdVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PatchAdVideoView(Context context,
                            AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public abstract AdSession getPatchAdManager();

    @Override
    public abstract String getPostRollAdUnitId();

    @Override
    public abstract String getPreRollAdUnitId();

    /**
     * Runs after the base initialization so the controller exists before the handler is attached.
     */
    @Override
    public void onInit() {
        super.onInit();
        getVideoController().setPatchAdHandler(new PatchAdHandler(this));
    }

    /**
     * The cast throws ClassCastException unless the base controller is a PatchAdVideoController.
     */
    @Override
    public PatchAdVideoController getVideoController() {
        return (PatchAdVideoController) super.getVideoController();
    }
}
