/*
 * Starts one upload per picked media entity, in list order; a null or empty result, a cancel and a
 * failure all do nothing.
 */
package com.tt.miniapp.feedback.report;

import com.bytedance.bdp.MediaPicker;
import com.tt.miniapphost.entity.MediaEntity;

import java.util.List;

public class ReportMediaPickCallback implements MediaPicker.MediaCallback {

    public final ReportFragment fragment;

    public ReportMediaPickCallback(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<MediaEntity> list) {
        if (list != null && !list.isEmpty()) {
            for (MediaEntity entity : list) {
                // Each call hands over a single entity, so each image is uploaded and reported on
                // its own.
                ReportFragment.uploadImage(this.fragment, entity);
            }
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFail(String s) {

    }
}
