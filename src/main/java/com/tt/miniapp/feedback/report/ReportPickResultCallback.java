/*
 * Passes the ActivityResultHandler supplied by the media picker to the fragment's host through
 * setActivityResultHandler.
 */
package com.tt.miniapp.feedback.report;

import com.bytedance.bdp.ActivityResultHandler;
import com.bytedance.bdp.MediaPicker;

public class ReportPickResultCallback implements MediaPicker.ResultCallback {

    public final ReportFragment fragment;

    public ReportPickResultCallback(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ActivityResultHandler activityResultHandler) {
        this.fragment.host.setActivityResultHandler(activityResultHandler);
    }
}
