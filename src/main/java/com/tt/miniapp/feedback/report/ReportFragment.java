/*
 * Collects a report and sends it as a "plagiarize" report for the running app. Images follow the
 * same path as in the feedback form: uploadImage counts one more upload and calls the shared
 * FAQCommitFragment.upload, then onImageUploaded on the main thread counts it down and redraws the
 * row. Submit reads the login state on the IO executor and hands it to ReportLoginCallback on the
 * main thread. For a login, requestLogin stores a listener, and onLoginResult, fed by
 * FAQActivity's onActivityResult, passes the login screen's answer to it once. submitReport posts
 * the report with a snapshot of the uploaded images and closes the form when the host accepts it.
 */
package com.tt.miniapp.feedback.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.bdp.BdpExecutors;
import com.bytedance.bdp.ThreadUtils;
import com.tt.miniapp.R;
import com.tt.miniapp.feedback.entrance.BaseFAQFragment;
import com.tt.miniapp.feedback.entrance.FAQCommitFragment;
import com.tt.miniapp.feedback.entrance.vo.ImageInfoVO;
import com.tt.miniapp.manager.AppInfoUtils;
import com.tt.miniapp.manager.UserInfo2;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.entity.MediaEntity;
import com.tt.miniapphost.host.HostBridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The report form of the help list's report entry: what is wrong (up to 200 characters), a
 * contact and evidence images; sending it needs the user logged in (a login is asked for first).
 */
public class ReportFragment extends BaseFAQFragment {
    /**
     * Shown images plus running uploads never exceed this; the picker is asked only for the slots
     * that are left.
     */
    private static final int MAX_IMAGES = 4;

    private View submitButton;
    private EditText contentEditText;
    private EditText contactEditText;
    private FAQCommitFragment.ImageAdapter imageAdapter;
    private final List<ImageInfoVO> uploadedImages = new ArrayList<>();
    private final List<MediaEntity> images = new ArrayList<>();
    private int uploading;
    private boolean tipPending;
    private boolean hostLoginTriggered;
    private AppInfoUtils.LoginListener loginCallback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.microapp_m_fragment_report, container, false);
        contentEditText = view.findViewById(R.id.microapp_m_et_report_content);
        contactEditText = view.findViewById(R.id.microapp_m_et_report_contact);
        submitButton = view.findViewById(R.id.microapp_m_btn_report_submit);
        submitButton.setEnabled(false);
        contentEditText.addTextChangedListener(new ReportContentWatcher(this));
        contentEditText.addTextChangedListener(new ReportCounterWatcher(this, (TextView) view.findViewById(R.id.microapp_m_tv_report_counter), contentEditText));
        imageAdapter = new FAQCommitFragment.ImageAdapter(view.findViewById(R.id.microapp_m_ll_report_images));
        // Forced, so a rebuilt view draws its fresh row from the images the fragment kept.
        imageAdapter.update(images, true);
        view.findViewById(R.id.microapp_m_tv_report_plagiarize).setOnClickListener(new ReportPlagiarismClickListener(this));
        view.findViewById(R.id.microapp_m_btn_report_add_image).setOnClickListener(v -> {
            // Example: 3 images shown and none uploading let the picker take 1 more.
            if (images.size() + uploading < MAX_IMAGES) {
                AppbrandContext.getInst().getOptionDepend().getUiDepend().chooseMedia(activity, MAX_IMAGES - images.size() - uploading,
                        false, false, new ReportMediaPickCallback(this), new ReportPickResultCallback(this));
            }
        });
        submitButton.setOnClickListener(this::onSubmit);
        return view;
    }

    private void onSubmit(final View view) {
        // Running uploads block sending.
        if (uploading > 0) {
            HostBridge.getInstance().showToast(activity, null, getString(R.string.microapp_m_report_error_img_uploading), 0L, null);
            return;
        }
        // The content is sent as typed, untrimmed; only the contact is trimmed.
        final String content = contentEditText.getText().toString();
        final String contact = contactEditText.getText().toString().trim();
        BdpExecutors.getIoExecutor().execute(() -> {
            // The login state is read off the main thread; ReportLoginCallback then uses it, with
            // the params built here, on the main thread.
            final UserInfo2 user = AppInfoUtils.getLoginState();
            // With no app info, the app id is empty.
            ReportRequest.Params params = new ReportRequest.Params(appInfo == null ? "" : appInfo.appId, user.userId, "plagiarize");
            final ReportLoginCallback callback = new ReportLoginCallback(this, view, params, content, contact);
            ThreadUtils.runOnUiThread(() -> callback.onUserInfoLoaded(user));
        });
    }

    /** An activity result while the host's login screen was open for this form. */
    public boolean onLoginResult(int requestCode, int resultCode, Intent data) {
        // Only a result that arrives while this form has started the host login, with a listener
        // set, is handled; any other result returns false.
        if (!hostLoginTriggered || loginCallback == null) {
            return false;
        }
        // Cleared before handling, so one login is answered only once.
        hostLoginTriggered = false;
        return AppInfoUtils.handleActivityResult(requestCode, resultCode, data, loginCallback);
    }

    public static boolean isFragmentInvalid(ReportFragment fragment) {
        // True when the views or the activity can no longer be used: the page is detached, has no
        // activity, or its activity is finishing.
        return !fragment.isAdded() || fragment.activity == null || fragment.activity.isFinishing();
    }

    /** Sends the report; the host's answer is told with a toast, and a sent report closes the form. */
    public static void submitReport(final ReportFragment fragment, final View view, final ReportRequest.Params params, final String content, final String contact) {
        // Disabled while sending, so a second tap cannot post the report again; it is re-enabled
        // only if the page is still valid afterwards.
        view.setEnabled(false);
        // The snapshot is taken on the calling thread, so the IO task works on a fixed list.
        final List<ImageInfoVO> images = new ArrayList<>(fragment.uploadedImages);
        BdpExecutors.getIoExecutor().execute(() -> {
            JSONObject answer = ReportRequest.send(params, content, contact, images);
            // Counts as sent only when there is an answer whose "error" is 0; a missing "error"
            // reads as -1, so {"error":0} succeeds and {} fails.
            final boolean sent = answer != null && answer.optInt("error", -1) == 0;
            ThreadUtils.runOnUiThread(() -> {
                if (isFragmentInvalid(fragment)) {
                    return;
                }
                view.setEnabled(true);
                // The toast's last argument is "success" only for a sent report.
                HostBridge.getInstance().showToast(fragment.activity, null, fragment.getString(sent
                        ? R.string.microapp_m_report_submit_succeed : R.string.microapp_m_report_submit_failed), 0L, sent ? "success" : null);
                if (sent) {
                    // Back pops the form from the back stack and returns to the page below.
                    fragment.activity.onBackPressed();
                }
            });
        });
    }

    /** Asks for the user's login; the action runs once the user is logged in. */
    public static void requestLogin(ReportFragment fragment, Runnable afterLogin) {
        // Stored first, so that onLoginResult can pass the login screen's answer to it.
        fragment.loginCallback = new ReportLoginHandler(fragment, afterLogin);
        ThreadUtils.runTask(new ReportSubmitAction(fragment), BdpExecutors.getSingleExecutor(), true);
    }

    public static void uploadImage(ReportFragment fragment, MediaEntity image) {
        // Counted before the upload starts, so the picker limit and submit see it at once.
        fragment.uploading++;
        FAQCommitFragment.upload(fragment.activity.getApplicationContext(), image, new ReportImageUploadCallback(fragment, image));
    }

    public static void onImageUploaded(final ReportFragment fragment, final MediaEntity image, final boolean success) {
        ThreadUtils.runOnUiThread(() -> {
            // Runs on the main thread, whatever thread the upload ended on.
            fragment.uploading--;
            if (success) {
                fragment.images.add(image);
                // The row is redrawn from a copy of images.
                new ReportImageListUpdater(fragment, new ArrayList<>(fragment.images), false).run();
            } else if (!isFragmentInvalid(fragment)) {
                HostBridge.getInstance().showToast(fragment.activity, null, fragment.getString(R.string.microapp_m_report_submit_failed), 0L, null);
            }
        });
    }

    public static EditText getContentEditText(ReportFragment fragment) {
        return fragment.contentEditText;
    }

    public static View getSubmitButton(ReportFragment fragment) {
        return fragment.submitButton;
    }

    public static View getInputView(ReportFragment fragment) {
        // The contact field is returned only when it alone has focus; when neither field has
        // focus, the content field is returned.
        return fragment.contentEditText.hasFocus() || !fragment.contactEditText.hasFocus() ? fragment.contentEditText : fragment.contactEditText;
    }

    public static FAQCommitFragment.ImageAdapter getImageAdapter(ReportFragment fragment) {
        return fragment.imageAdapter;
    }

    public static List<ImageInfoVO> getUploadedImages(ReportFragment fragment) {
        return fragment.uploadedImages;
    }

    public static Activity getHostActivity(ReportFragment fragment) {
        return fragment.activity;
    }

    /**
     * Returns the same activity as getHostActivity.
     */
    public static Activity getLoginActivity(ReportFragment fragment) {
        return fragment.activity;
    }

    public static AppInfoUtils.LoginListener getLoginCallback(ReportFragment fragment) {
        return fragment.loginCallback;
    }

    public static boolean isTipPending(ReportFragment fragment) {
        return fragment.tipPending;
    }

    public static void setTipPending(ReportFragment fragment, boolean pending) {
        fragment.tipPending = pending;
    }

    public static void setHostLoginTriggered(ReportFragment fragment, boolean triggered) {
        fragment.hostLoginTriggered = triggered;
    }
}
