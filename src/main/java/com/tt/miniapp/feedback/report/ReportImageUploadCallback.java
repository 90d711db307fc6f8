/*
 * Handles the server reply for one uploaded image. When the reply's message is "success", its data
 * string is parsed as a JSON object into an ImageInfoVO, added to the fragment's uploaded images,
 * and the entity is reported as uploaded. Any other message, and any transport error, reports the
 * entity as failed.
 */
package com.tt.miniapp.feedback.report;

import com.tt.miniapp.feedback.network.JsonCallback;
import com.tt.miniapp.feedback.entrance.vo.ImageInfoVO;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.entity.MediaEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportImageUploadCallback implements JsonCallback {

    public final ReportFragment fragment;
    public final MediaEntity entity;

    public ReportImageUploadCallback(ReportFragment fragment, MediaEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            String message = response.optString("message");
            if (message.equals("success")) {
                String data = response.optString("data");
                // data is read as a string and parsed separately; if it is not valid JSON, the
                // exception is only logged and onImageUploaded is not called for this entity.
                JSONObject dataObject = new JSONObject(data);
                ReportFragment.getUploadedImages(this.fragment).add(ImageInfoVO.parseFromJson(dataObject));
                // The image is added to the uploaded list before the success notice, so that list
                // already contains it when onImageUploaded runs.
                ReportFragment.onImageUploaded(this.fragment, this.entity, true);
            } else {
                ReportFragment.onImageUploaded(this.fragment, this.entity, false);
            }
        } catch (JSONException e) {
            AppBrandLogger.e("ReportFragment", new Object[]{e});
        }

    }

    @Override
    public void onError(Throwable throwable) {
        ReportFragment.onImageUploaded(this.fragment, this.entity, false);
    }
}
