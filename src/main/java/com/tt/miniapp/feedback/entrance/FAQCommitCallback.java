/*
 * Handles the outcome of a feedback submission. A response is parsed as a JSON string, and a
 * "message" of "success" counts as success. Each parsed outcome sends an mp_feedback_result event
 * with result_type success or fail and shows a toast only while the fragment is added; success
 * also posts a back press to the UI thread to leave the commit page. Errors hide the loading
 * indicator, show the error toast and log, without sending the event.
 */
package com.tt.miniapp.feedback.entrance;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.bdp.ApiCallback;
import com.bytedance.bdp.AppEventBuilder;
import com.bytedance.bdp.ThreadUtils;
import com.tt.miniapp.R;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.host.HostBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class FAQCommitCallback extends ApiCallback.AsyncCallbackBase {

    public final FAQCommitFragment fragment;

    public FAQCommitCallback(FAQCommitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(@Nullable Object data) {
        // The payload must be a JSON string; this cast runs before the loading indicator is
        // hidden.
        String dataStr = (String) data;
        HostBridge.getInstance().hideLoading();
        try {
            JSONObject dataobj = new JSONObject(dataStr);
            String message = dataobj.optString("message");
            // optString gives an empty string for a missing key, so a response without a message
            // takes the fail branch.
            if (TextUtils.equals(message, "success")) {
                AppEventBuilder event = new AppEventBuilder("mp_feedback_result", this.fragment.appInfo);
                event.putParam("result_type", "success");
                event.send();
                // isAdded guards getResources, which throws on a detached fragment.
                if (this.fragment.isAdded()) {
                    HostBridge.getInstance().showToast(this.fragment.activity, null,
                            this.fragment.getResources().getString(R.string.microapp_m_feedback_submit_feedback_success_toast), 0L, "success");
                }
                ThreadUtils.runOnUiThread(new FAQBackPressRunnable(this));
            } else {
                AppEventBuilder event = new AppEventBuilder("mp_feedback_result", this.fragment.appInfo);
                event.putParam("result_type", "fail");
                event.send();
                if (this.fragment.isAdded()) {

                    FAQCommitFragment.showToast(this.fragment, this.fragment.getResources().getString(R.string.microapp_m_feedback_submit_feedback_error_toast), 0L);
                }
            }
        } catch (JSONException e) {
            // A malformed body is only printed; no event or toast follows.
            e.printStackTrace();
        }

    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        HostBridge.getInstance().hideLoading();
        if (this.fragment.isAdded()) {
            FAQCommitFragment.showToast(this.fragment, this.fragment.getResources().getString(R.string.microapp_m_feedback_submit_feedback_error_toast), 0L);
        }
        AppBrandLogger.e("tma_FAQCommitFragment", "submit", throwable);
    }

}
