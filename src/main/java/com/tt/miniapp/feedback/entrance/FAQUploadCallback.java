/*
 * Picker result callback that stores the supplied activity result handler on the commit fragment's
 * host.
 */
package com.tt.miniapp.feedback.entrance;

import com.bytedance.bdp.ActivityResultHandler;
import com.bytedance.bdp.MediaPicker;

public class FAQUploadCallback implements MediaPicker.ResultCallback {

    public final FAQCommitFragment fragment;

    public FAQUploadCallback(FAQCommitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ActivityResultHandler handler) {
        // host is used without a null check, so the fragment must have a host when this runs.
        this.fragment.host.setActivityResultHandler(handler);
    }

}
