/*
 * Runnable that ends a fade-out by calling VolumeOverlay.finishHide with onShow false, which sets
 * the given view GONE.
 */
package com.tt.miniapp.game.volume;

import android.view.View;

public class HideEndTask implements Runnable {
    public final VolumeOverlay overlay;
    public final View view;

    public HideEndTask(VolumeOverlay overlayIn, View viewIn) {
        this.overlay = overlayIn;
        this.view = viewIn;
    }

    @Override
    public void run() {
        VolumeOverlay.finishHide(this.overlay, false, this.view);
    }
}
