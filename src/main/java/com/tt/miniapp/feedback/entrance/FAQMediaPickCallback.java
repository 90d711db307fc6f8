/*
 * Media picker callback that adds each picked entity to the commit fragment in the picker's order;
 * cancel and failure do nothing.
 */
package com.tt.miniapp.feedback.entrance;

import com.bytedance.bdp.MediaPicker;
import com.tt.miniapphost.entity.MediaEntity;

import java.util.List;

public class FAQMediaPickCallback implements MediaPicker.MediaCallback {

    public final FAQCommitFragment fragment;

    public FAQMediaPickCallback(FAQCommitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<MediaEntity> entities) {
        // A null or empty selection adds nothing.
        if (entities != null && entities.isEmpty() == false) {
            for (MediaEntity entity : entities) {
                FAQCommitFragment.addImage(this.fragment, entity);
            }
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFail(String reason) {

    }

}
