/*
 * Collects a feedback entry and posts it to the feedback host. Images take two steps: chooseMedia
 * is given FAQMediaPickCallback and FAQUploadCallback, addImage counts one more upload and starts
 * upload, and onImageUploaded counts it down on the main thread and redraws the row from images.
 * Sending waits until no upload is running, then posts the text, the contact, the picked question
 * type and the uris held in imageInfos. The question type is picked in a list page that is opened
 * through the host, and that page's click handler writes the pick into the form. Screen recording
 * toggles on the IO executor and reports back on the main thread.
 */
package com.tt.miniapp.feedback.entrance;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.bdp.ApiTask;
import com.bytedance.bdp.BdpExecutors;
import com.bytedance.bdp.ScreenRecordServiceBindManager;
import com.bytedance.bdp.ThreadUtils;
import com.tt.miniapp.HostUrls;
import com.tt.miniapp.R;
import com.tt.miniapp.feedback.entrance.vo.FAQItemVO;
import com.tt.miniapp.feedback.entrance.vo.ImageInfoVO;
import com.tt.miniapp.feedback.network.JsonCallback;
import com.tt.miniapp.manager.NetManager;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.entity.MediaEntity;
import com.tt.miniapphost.feedback.IFeedbackRecordCallback;
import com.tt.miniapphost.host.HostBridge;
import com.tt.miniapphost.util.SafeJsonParser;
import com.tt.option.net.NetRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The feedback form: the question type (a help item, picked from the help list), the text, a
 * contact and up to four images, each uploaded to the feedback host as soon as it is picked. The
 * screen can be recorded meanwhile (FeedbackRecordService, bound through
 * ScreenRecordServiceBindManager): a tap starts it, the next tap stops it.
 */
public class FAQCommitFragment extends BaseFAQFragment {
    /**
     * Shown images plus running uploads never exceed this; the picker is asked only for the slots
     * that are left.
     */
    private static final int MAX_IMAGES = 4;

    /** Opens the help list in select mode for the question type. */
    public static class QuestionTypeListener implements View.OnClickListener {
        public final FAQCommitFragment fragment;

        public QuestionTypeListener(FAQCommitFragment fragment) {
            this.fragment = fragment;
        }

        /** Where the picked leaf goes (FAQListItemClickHandler writes it into the form). */
        public static class ItemSelectListener {
            public final QuestionTypeListener typeListener;

            public ItemSelectListener(QuestionTypeListener listener) {
                this.typeListener = listener;
            }
        }

        @Override
        public void onClick(View v) {
            // Needs a host to open the list, and the FAQActivity that holds the loaded items.
            if (fragment.host != null && fragment.activity instanceof FAQActivity) {
                JSONArray items = FAQActivity.getQueryResult((FAQActivity) fragment.activity);
                // Items that are still null (the load is not done, or got no answer) give an empty
                // list in select mode.
                fragment.host.openFragment(fragment, FAQListFragment.newInstance(items == null ? new JSONArray() : items, true, new ItemSelectListener(this)));
            }
        }
    }

    /** The picked images, shown in a row. */
    public static class ImageAdapter {
        private final LinearLayout row;
        private final List<MediaEntity> shown = new ArrayList<>();

        public ImageAdapter(LinearLayout row) {
            this.row = row;
        }

        /** Shows the images; the row is redrawn when they changed or forceRefresh. */
        public void update(List<MediaEntity> images, boolean forceRefresh) {
            // Compares the entries with their own equals, so an unchanged list skips the redraw;
            // forceRefresh redraws even when the lists are equal.
            if (!forceRefresh && shown.equals(images)) {
                return;
            }
            // Copies the entries, so later changes to the caller's list do not change what is
            // shown.
            shown.clear();
            shown.addAll(images);
            row.removeAllViews();
            // 64 dp converted to pixels, e.g. 128 px at density 2.0; any fraction is cut off.
            int size = (int) (64 * row.getResources().getDisplayMetrics().density);
            for (MediaEntity image : images) {
                ImageView view = new ImageView(row.getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(view, new LinearLayout.LayoutParams(size, size));
                HostBridge.getInstance().loadImage(row.getContext(), view, Uri.parse(image.path));
            }
        }

        public int getCount() {
            return shown.size();
        }
    }

    private FAQItemVO selectedItem;
    private TextView typeTextView;
    private EditText contentEdit;
    private EditText contactEdit;
    private ImageAdapter imageAdapter;
    private final List<ImageInfoVO> imageInfos = new ArrayList<>();
    private final List<MediaEntity> images = new ArrayList<>();
    /**
     * Uploads started and not yet ended. They count against MAX_IMAGES and block submit while the
     * count is above 0.
     */
    private int uploading;
    /**
     * Changed both from the record button's IO task and from the recorder's success callback.
     */
    private boolean recording;

    public static FAQCommitFragment newInstance(FAQItemVO item) {
        FAQCommitFragment fragment = new FAQCommitFragment();
        Bundle args = new Bundle();
        args.putParcelable("item", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument item is read only while no type is set, so a type that is already set is
        // not overwritten.
        if (selectedItem == null) {
            selectedItem = requireArguments().getParcelable("item");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.microapp_m_fragment_feedback_commit, container, false);
        typeTextView = view.findViewById(R.id.microapp_m_tv_feedback_type);
        // With no item, the type stays empty until the user picks one.
        typeTextView.setText(selectedItem == null ? "" : selectedItem.getName());
        typeTextView.setOnClickListener(new QuestionTypeListener(this));
        contentEdit = view.findViewById(R.id.microapp_m_et_feedback_content);
        contactEdit = view.findViewById(R.id.microapp_m_et_feedback_contact);
        imageAdapter = new ImageAdapter(view.findViewById(R.id.microapp_m_ll_feedback_images));
        // The view is rebuilt when the page comes back from the list, so the new row is drawn from
        // the images kept on the fragment.
        imageAdapter.update(images, true);
        view.findViewById(R.id.microapp_m_btn_feedback_add_image).setOnClickListener(v -> {
            // Example: 2 images shown and 1 uploading let the picker take 1 more; at 4, a tap does
            // nothing.
            if (images.size() + uploading < MAX_IMAGES) {
                AppbrandContext.getInst().getOptionDepend().getUiDepend().chooseMedia(activity, MAX_IMAGES - images.size() - uploading,
                        false, false, new FAQMediaPickCallback(this), new FAQUploadCallback(this));
            }
        });
        TextView record = view.findViewById(R.id.microapp_m_btn_feedback_record);
        // The toggle runs on an IO thread. A running recording is stopped at once; otherwise
        // bindAndStart is called, and recording turns true only when it reports success.
        record.setOnClickListener(v -> BdpExecutors.getIoExecutor().execute(() -> {
            if (recording) {
                ScreenRecordServiceBindManager.getInstance().stopRecording();
                recording = false;
                ThreadUtils.runOnUiThread(() -> record.setText(R.string.microapp_m_screen_record));
                return;
            }
            ScreenRecordServiceBindManager.getInstance().bindAndStart(new IFeedbackRecordCallback.Stub() {
                @Override
                public void onSuccess(String json) {
                    recording = true;
                    ThreadUtils.runOnUiThread(() -> record.setText(R.string.microapp_m_screen_record_tip));
                }

                @Override
                public void onFail(String msg) {
                    // A failure leaves recording false and shows the recorder's message.
                    ThreadUtils.runOnUiThread(() -> showToast(FAQCommitFragment.this, msg, 0L));
                }
            });
        }));
        view.findViewById(R.id.microapp_m_btn_feedback_submit).setOnClickListener(v -> submit());
        return view;
    }

    private void submit() {
        // Only the trimmed text counts, so a text of blanks alone is refused.
        final String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast(this, getString(R.string.microapp_m_feedback_commit_hint), 0L);
            return;
        }
        // Sending is refused while any upload is still running, since only the images in
        // imageInfos are sent.
        if (uploading > 0) {
            showToast(this, getString(R.string.microapp_m_report_error_img_uploading), 0L);
            return;
        }
        final NetRequest request = new NetRequest(HostUrls.getInst().getFeedbackUrl(), "POST", true);
        request.addParam("appid", appInfo == null ? "" : appInfo.appId);
        // 0 when no question type was picked.
        request.addParam("faq_id", selectedItem == null ? 0 : selectedItem.getId());
        request.addParam("content", content);
        request.addParam("contact", contactEdit.getText().toString().trim());
        StringBuilder uris = new StringBuilder();
        // Joined with commas and no trailing comma, e.g. uris a and b give "a,b"; no images give
        // an empty string.
        for (ImageInfoVO image : imageInfos) {
            uris.append(uris.length() == 0 ? "" : ",").append(image.uri);
        }
        request.addParam("image_uris", uris.toString());
        HostBridge.getInstance().showLoading(activity, getString(R.string.microapp_m_feedback_posting));
        // The request runs on the IO executor and FAQCommitCallback gets the body. A missing body
        // is thrown as an exception instead of being passed on as null.
        ApiTask.create(() -> {
            String body = NetManager.getInst().request(request).getBody();
            if (body == null) {
                throw new IllegalStateException("no answer from the feedback host");
            }
            return body;
        }).subscribeOn(BdpExecutors.getIoExecutor()).subscribe(new FAQCommitCallback(this));
    }

    /**
     * Uploads the image to the feedback host (off the calling thread); the callback hears the
     * host's answer or the failure.
     */
    public static void upload(final Context context, final MediaEntity image, final JsonCallback callback) {
        BdpExecutors.getIoExecutor().execute(() -> {
            try {
                File file = localFile(context, image.path);
                NetRequest request = new NetRequest(HostUrls.getInst().getFeedbackImageUrl(), "POST", true);
                request.addFilePart("image", file, image.mimeType == null ? "image/*" : image.mimeType);
                String body = NetManager.getInst().request(request).getBody();
                // A null body, or a null object from the parser, is reported to the callback as an
                // IOException.
                JSONObject answer = body == null ? null : new SafeJsonParser(body).toJsonObject();
                if (answer == null) {
                    callback.onError(new IOException("no answer from the feedback host"));
                } else {
                    callback.onResponse(answer);
                }
            } catch (IOException | RuntimeException e) {
                callback.onError(e);
            }
        });
    }

    /** The picked image as a file: a content uri's bytes are copied into the cache first. */
    private static File localFile(Context context, String path) throws IOException {
        Uri uri = Uri.parse(path);
        // file uris name a local file directly.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // A path with any other scheme, or with no scheme at all, is used as it stands.
        if (!"content".equals(uri.getScheme())) {
            return new File(path);
        }
        // The copy goes to the app's cache directory under a unique name, so two uploads never
        // share one file.
        File copy = File.createTempFile("feedback", ".img", context.getCacheDir());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            // openInputStream may return null; that case is reported as an IOException.
            if (in == null) {
                throw new IOException("cannot read " + path);
            }
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream; the try-with-resources closes both streams
            // even when a read or write fails.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return copy;
    }

    public static void addImage(FAQCommitFragment fragment, MediaEntity image) {
        // Counted before the upload starts, so the add button and submit see it at once.
        fragment.uploading++;
        upload(fragment.activity.getApplicationContext(), image, new FAQImageUploadCallback(fragment, image));
    }

    /** An upload ended: a taken image joins the form, a refused one is reported. */
    public static void onImageUploaded(final FAQCommitFragment fragment, final MediaEntity image, final boolean success) {
        // All counting and list changes happen on the main thread, whatever thread the upload
        // ended on.
        ThreadUtils.runOnUiThread(() -> {
            fragment.uploading--;
            if (success) {
                // Only successful images join the list; the row is redrawn from a copy, so later
                // adds do not change what the runnable holds.
                fragment.images.add(image);
                new FAQCommitRunnable(fragment, new ArrayList<>(fragment.images), false).run();
            } else if (fragment.isAdded()) {
                showToast(fragment, fragment.getString(R.string.microapp_m_feedback_submit_feedback_error_toast), 0L);
            }
        });
    }

    public static ImageAdapter getImageAdapter(FAQCommitFragment fragment) {
        return fragment.imageAdapter;
    }

    public static List<ImageInfoVO> getImageInfos(FAQCommitFragment fragment) {
        return fragment.imageInfos;
    }

    public static FAQItemVO getSelectedItem(FAQCommitFragment fragment) {
        return fragment.selectedItem;
    }

    public static void setSelectedItem(FAQCommitFragment fragment, FAQItemVO item) {
        fragment.selectedItem = item;
    }

    public static TextView getTypeTextView(FAQCommitFragment fragment) {
        return fragment.typeTextView;
    }

    /**
     * The duration is passed to the host unchanged; every call here passes 0.
     */
    public static void showToast(FAQCommitFragment fragment, String text, long duration) {
        HostBridge.getInstance().showToast(fragment.activity, null, text, duration, null);
    }
}
