/*
 * Receives the upload response for one picked image. When the JSON message is success, the data
 * string is parsed into an ImageInfoVO appended to the fragment's image info list and the fragment
 * is told the entity uploaded; otherwise, or on a network error, it is told the upload failed.
 */
package com.tt.miniapp.feedback.entrance;

import com.tt.miniapp.feedback.network.JsonCallback;
import com.tt.miniapp.feedback.entrance.vo.ImageInfoVO;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.entity.MediaEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class FAQImageUploadCallback implements JsonCallback {

    public final FAQCommitFragment fragment;
    public final MediaEntity entity;

    public FAQImageUploadCallback(FAQCommitFragment fragment, MediaEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // A missing message reads as an empty string and so reports a failed upload.
            if (response.optString("message").equals("success")) {
                String data = response.optString("data");
                // data is itself a JSON string, so it is parsed a second time.
                JSONObject jsonData = new JSONObject(data);
                FAQCommitFragment.getImageInfos(this.fragment).add(ImageInfoVO.parseFromJson(jsonData));
                FAQCommitFragment.onImageUploaded(this.fragment, this.entity, true);
            } else {
                FAQCommitFragment.onImageUploaded(this.fragment, this.entity, false);
            }
        } catch (JSONException e) {
            // If data is not valid JSON, only a log entry is written and onImageUploaded is not
            // called for this entity.
            AppBrandLogger.e("tma_FAQCommitFragment", e);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        FAQCommitFragment.onImageUploaded(this.fragment, this.entity, false);
    }

}
