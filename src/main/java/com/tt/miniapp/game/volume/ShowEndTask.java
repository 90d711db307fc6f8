/*
 * Runnable that ends a fade-in by calling VolumeOverlay.finishHide with onShow true, which clears
 * the animation flag but leaves the view visible.
 */
package com.tt.miniapp.game.volume;

import android.view.View;

public class ShowEndTask implements Runnable {
    public final VolumeOverlay overlay;
    public final View view;

    public ShowEndTask(VolumeOverlay overlayIn, View viewIn) {
        this.overlay = overlayIn;
        this.view = viewIn;
    }

    @Override
    public void run() {
        VolumeOverlay.finishHide(this.overlay, true, this.view);
    }
}
