// Stand-in for the Pangle "vf" ad SDK variant (com.bykv.vk.openvk), which no registry serves: a loaded rewarded video. Showing it plays through at once on the main thread:
// shown, completed, closed.
package com.bykv.vk.openvk;

import android.app.Activity;

public class TTRdVideoObject {
    public interface RdVrInteractionListener {
        void onShow();
        void onAdVideoBarClick();
        void onClose();
        void onVideoComplete();
        void onSkippedVideo();
    }

    private RdVrInteractionListener listener;

    public void setRdVrInteractionListener(RdVrInteractionListener listener) {
        this.listener = listener;
    }

    public void showRdVideoVr(Activity activity) {
        final RdVrInteractionListener l = listener;
        if (l == null) {
            return;
        }
        TTVfNative.MAIN.post(new Runnable() {
            @Override
            public void run() {
                l.onShow();
                l.onVideoComplete();
                l.onClose();
            }
        });
    }
}
