/*
 * Lets the user edit their profile. onCreate loads the current avatar, name and description from
 * userinfo, and tapping the name or description row opens one shared edit dialog. Tapping the
 * avatar row opens a single-image picker with a square crop. The picked file goes through
 * uploadImage, which asks the backend for an upload URL and content type. putFileToUrl then PUTs
 * the file to that URL with OkHttp, and after a successful PUT submitAvatar calls editavatar and
 * shows the avatar it returns. Upload results reach an UploadCallback that putFileToUrl wraps so
 * it runs on the UI thread.
 */
package com.obbevel.mygold;

import android.content.ContentResolver;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.welsazo.niu.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.obbevel.mygold.comment.CircleImageView;
import com.obbevel.mygold.comment.EditTextDialog;
import com.obbevel.mygold.service.UgcVideoServiceBackend;
import com.obbevel.mygold.utils.ApiCallback;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.PictureEngineProvider;
import com.obbevel.mygold.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class EditProfileActivity extends BaseActivity {
    /**
     * Created on the first tap of either text row and reused after that; its type field (0 for
     * author, 1 for description) decides which TextView receives the edited result.
     */
    public EditTextDialog editPopup;

    /**
     * Picker settings: images only, single selection, camera allowed, a 1:1 crop with a circular
     * dimmed layer, no crop frame or grid, scaling on and rotation off.
     */
    public void openImagePicker() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(PictureEngineProvider.getImageEngine())
                .isWithVideoImage(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .queryMaxFileSize(1.0F)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isCamera(true)
                .enableCrop(true)
                .setCircleStrokeWidth(3)
                .withAspectRatio(1, 1)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .isWeChatStyle(true)
                .isDragFrame(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Cancelling and an empty selection both end here without an upload.
                        if (result.isEmpty()) {
                            return;
                        }
                        LocalMedia firstImage = result.get(0);
                        // The cut path is the cropped file, because enableCrop is on; a null path
                        // is still handled further down, since buildRequestBody rejects it and
                        // putFileToUrl reports that as a stage-1 failure.
                        String path = firstImage.getCutPath();
                        uploadImage(path);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Uploads one file with an HTTP PUT and, on success, moves on to submitAvatar. The numeric
     * suffix in each error message marks the stage: 1 when the body cannot be built, 2 when the
     * request fails in transport, 3 when the server answers with a non-2xx status.
     */
    public final void putFileToUrl(String filePathUrl, String putUrl, String contentType, UploadCallback cb) {
        // Results are delivered on the UI thread
        UploadCallback uiCallback = null;
        if (cb != null) {
            // OkHttp runs its callbacks on a worker thread, so each result is posted to the UI
            // thread before cb sees it; a null cb stays null and every later report is skipped.
            uiCallback = (boolean success, String errMsg) -> runOnUiThread(() -> {
                cb.onUploadResult(success, errMsg);
            });
        }
        // A final copy is needed so the anonymous OkHttp callback below can capture it.
        final UploadCallback callback = uiCallback;

        final RequestBody requestBody;
        try {
            requestBody = buildRequestBody(contentType, filePathUrl);
        } catch (Exception e) {
            // A body that cannot be built is reported to cb, or by toast when there is no cb.
            if (callback != null) {
                callback.onUploadResult(false, "上传失败1:" + e.getLocalizedMessage());
            } else {
                ToastUtils.show(EditProfileActivity.this, "上传失败1:" + e.getLocalizedMessage());
            }
            return;
        }

        final Request request = new Request.Builder().url(putUrl).put(requestBody).build();

        Call call = ApiClient.getHttpClient().newCall(request);
        // Asynchronous; this method returns at once and every further result arrives through the
        // callback.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Once the activity is finishing or destroyed, neither failure nor success is
                // reported to the callback.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                if (callback != null) {
                    callback.onUploadResult(false, "上传失败2:" + e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                if (!response.isSuccessful()) {
                    if (callback != null) {
                        callback.onUploadResult(false, "上传失败3:" + response.message());
                    }
                    return;
                }

                // The already wrapped callback is handed on, so submitAvatar's results also run on
                // the UI thread.
                submitAvatar(putUrl, callback);
            }
        });
    }

    /**
     * Shows a loading popup, then fetches an upload URL and content type keyed by the file's
     * extension. Every path ends by closing the popup through one of its methods, with a toast on
     * failure.
     */
    public final void uploadImage(final String filePath) {
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.popupAnimation(com.lxj.xpopup.enums.PopupAnimation.NoAnimation);
        builder.d(false);
        builder.e(Boolean.TRUE);
        builder.c(Boolean.FALSE);
        final BasePopupView loadingPopup = builder.asLoading(null, R.layout.loading);
        loadingPopup.show();

        // nullToEmpty turns a null path into "", which getFileExtension returns unchanged, so the
        // request is still sent with an empty extension.
        String extension = getFileExtension(Strings.nullToEmpty(filePath));

        UgcVideoServiceBackend uploadApi = ApiClient.getRetrofit().create(UgcVideoServiceBackend.class);
        uploadApi.getImgUploadPath(extension).enqueue(new ApiCallback<UgcVideoServiceBackend.GetUploadPathRes>(this) {
            @Override
            public void onResponse(retrofit2.Call<UgcVideoServiceBackend.GetUploadPathRes> call, retrofit2.Response<UgcVideoServiceBackend.GetUploadPathRes> response) {
                UgcVideoServiceBackend.GetUploadPathRes res = response.body();
                // A non-2xx status and an empty body are treated alike: the popup is closed and a
                // network error toast is shown.
                if (!response.isSuccessful()) {
                    loadingPopup.F();
                    ToastUtils.show(EditProfileActivity.this, "网络异常, 请稍后再试");
                    return;
                }
                if (res == null) {
                    loadingPopup.F();
                    ToastUtils.show(EditProfileActivity.this, "网络异常, 请稍后再试");
                    return;
                }
                // This lambda is wrapped by putFileToUrl, so it runs on the UI thread; on failure
                // the staged error text from the upload or the avatar submission is shown as a
                // toast.
                startFileUpload(EditProfileActivity.this, filePath, res.url, res.contentType, (boolean success, String errMsg) -> {
                    if (success) {
                        loadingPopup.q();
                    } else {
                        loadingPopup.q();
                        ToastUtils.show(EditProfileActivity.this, errMsg);
                    }
                });
            }

            @Override
            public void onFailure(retrofit2.Call<UgcVideoServiceBackend.GetUploadPathRes> call, Throwable t) {
                loadingPopup.F();
                ToastUtils.show(EditProfileActivity.this, "网络异常, 请稍后再试");
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editprofile);
        // ADJUST_NOTHING keeps the layout from resizing or panning when the keyboard from the edit
        // dialog appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        ImageButton backButton = findViewById(R.id.back);
        RelativeLayout avatarLayout = findViewById(R.id.avatarlayout);
        RelativeLayout authorLayout = findViewById(R.id.authorlayout);
        RelativeLayout descLayout = findViewById(R.id.desclayout);
        TextView authorView = findViewById(R.id.author);
        TextView descView = findViewById(R.id.desc);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click is passed to the tracker before the row acts on it.
                com.bytedance.applog.tracker.Tracker.onClick(view);
                finish();
            }
        });
        avatarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                openImagePicker();
            }
        });
        authorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // The listener is registered only once, and it reads editPopup.type when a result
                // arrives, so whichever row opened the dialog last decides where the text goes.
                if (editPopup == null) {
                    editPopup = new EditTextDialog(EditProfileActivity.this);

                    Window window = editPopup.getWindow();
                    WindowManager.LayoutParams params = window.getAttributes();
                    // STATE_VISIBLE asks for the soft keyboard to be shown when the dialog window
                    // takes focus.
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                    editPopup.setListener(new EditTextDialog.OnEditSuccessListener() {
                        @Override
                        public void onEditSuccess(UgcVideoServiceBackend.EditAuthorRes res) {
                            // A code of 0 means the edit was accepted; for both rows the new text
                            // comes back in res.author, and any other code shows a "not approved"
                            // toast.
                            if (res.code == 0) {
                                if (editPopup.type == 0) {
                                    TextView authorView = findViewById(R.id.author);
                                    authorView.setText(res.author);
                                } else {
                                    TextView descView = findViewById(R.id.desc);
                                    descView.setText(res.author);
                                }
                            } else {
                                ToastUtils.show(EditProfileActivity.this, "审核未通过");
                            }
                        }
                    });
                }
                // Type, current text and length limit are set on every tap before show, because
                // the same dialog serves both rows; the author name is limited to 15 characters.
                editPopup.type = 0;
                editPopup.content = authorView.getText().toString().trim();
                editPopup.setMaxLength(15);
                editPopup.show();
            }
        });
        descLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (editPopup == null) {
                    editPopup = new EditTextDialog(EditProfileActivity.this);

                    Window window = editPopup.getWindow();
                    WindowManager.LayoutParams params = window.getAttributes();
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                    editPopup.setListener(new EditTextDialog.OnEditSuccessListener() {
                        @Override
                        public void onEditSuccess(UgcVideoServiceBackend.EditAuthorRes res) {
                            if (res.code == 0) {
                                if (editPopup.type == 0) {
                                    TextView authorView = findViewById(R.id.author);
                                    authorView.setText(res.author);
                                } else {
                                    TextView descView = findViewById(R.id.desc);
                                    descView.setText(res.author);
                                }
                            } else {
                                ToastUtils.show(EditProfileActivity.this, "审核未通过");
                            }
                        }
                    });
                }
                // Same dialog set up for the description: type 1 and up to 100 characters.
                editPopup.content = descView.getText().toString().trim();
                editPopup.type = 1;
                editPopup.setMaxLength(100);
                editPopup.show();
            }
        });

        // Fills the three views from the server profile and sets only the fields that are
        // non-empty, so the layout's default text and image stay for empty ones; a successful
        // response must carry a body whose avatar, author and desc are all non-null.
        UgcVideoServiceBackend meApi = ApiClient.getRetrofit().create(UgcVideoServiceBackend.class);
        meApi.userinfo().enqueue(new ApiCallback<UgcVideoServiceBackend.ProfileRes>(this) {
            @Override
            public void onFailure(retrofit2.Call<UgcVideoServiceBackend.ProfileRes> call, Throwable t) {
                ToastUtils.show(EditProfileActivity.this, "网络异常, 请稍后再试");
            }

            @Override
            public void onResponse(retrofit2.Call<UgcVideoServiceBackend.ProfileRes> call, retrofit2.Response<UgcVideoServiceBackend.ProfileRes> response) {
                if (!response.isSuccessful()) {
                    ToastUtils.show(EditProfileActivity.this, "网络异常, 请稍后再试");
                    return;
                }
                UgcVideoServiceBackend.ProfileRes res = response.body();
                CircleImageView headView = findViewById(R.id.avatar);
                if (!res.avatar.isEmpty()) {
                    ApiClient.getImageLoader().load(res.avatar).into(headView);
                }
                TextView authorView = findViewById(R.id.author);
                if (!res.author.isEmpty()) {
                    authorView.setText(res.author);
                }
                TextView descView = findViewById(R.id.desc);
                if (!res.desc.isEmpty()) {
                    descView.setText(res.desc);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Confirms the avatar change with the editavatar call, which takes no arguments. Results go to
     * cb in one of three ways: a network message on transport failure or non-2xx status, an avatar
     * review failure when code is non-zero, or success with an empty message. On success the
     * header image is reloaded from the returned avatar URL if that URL is non-empty.
     */
    public final void submitAvatar(String url, UploadCallback cb) {
        UgcVideoServiceBackend api = ApiClient.getRetrofit().create(UgcVideoServiceBackend.class);
        api.editavatar().enqueue(new ApiCallback<UgcVideoServiceBackend.EditAvatarRes>(this) {
            @Override
            public void onFailure(retrofit2.Call<UgcVideoServiceBackend.EditAvatarRes> call, Throwable t) {
                if (cb != null) {
                    cb.onUploadResult(false, "网络异常:" + t.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(retrofit2.Call<UgcVideoServiceBackend.EditAvatarRes> call, retrofit2.Response<UgcVideoServiceBackend.EditAvatarRes> response) {
                if (!response.isSuccessful()) {
                    if (cb != null) {
                        cb.onUploadResult(false, "网络异常:" + response.message());
                    }
                    return;
                }
                UgcVideoServiceBackend.EditAvatarRes res = response.body();
                if (res.code != 0) {
                    if (cb != null) {
                        cb.onUploadResult(false, "头像审核未通过");
                    }
                    return;
                }
                if (cb != null) {
                    // The callback fires before the header image is reloaded, so the loading popup
                    // closes first.
                    cb.onUploadResult(true, "");
                }
                CircleImageView headView = findViewById(R.id.avatar);
                if (!res.avatar.isEmpty()) {
                    ApiClient.getImageLoader().load(res.avatar).into(headView);
                }
            }
        });
    }

    /**
     * Receives the outcome of an upload; errMsg is empty on success and carries a staged error
     * text otherwise.
     */
    public interface UploadCallback {
        void onUploadResult(boolean success, String errMsg);
    }

    /**
     * Static forwarders to the instance methods and the editPopup field; uploadImage reaches
     * putFileToUrl through startFileUpload.
     */
    public static void uploadSelectedImage(EditProfileActivity activity, String imagePath) {
        activity.uploadImage(imagePath);
    }

    public static void startFileUpload(EditProfileActivity activity, String imagePath, String uploadUrl, String contentType, UploadCallback callback) {
        activity.putFileToUrl(imagePath, uploadUrl, contentType, callback);
    }

    public static void submitAvatarForResult(EditProfileActivity activity, String uploadUrl, UploadCallback callback) {
        activity.submitAvatar(uploadUrl, callback);
    }

    public static EditTextDialog getEditPopup(EditProfileActivity activity) {
        return activity.editPopup;
    }

    public static EditTextDialog setEditPopup(EditProfileActivity activity, EditTextDialog dialog) {
        activity.editPopup = dialog;
        return dialog;
    }

    /**
     * Returns the text after the last dot, or the input unchanged when there is none: "/a/b.jpg"
     * gives "jpg", "photo" gives "photo", and "photo." gives "photo." because the dot is the last
     * character; "" and null come back as they are.
     */
    public final String getFileExtension(String filename) {
        String extension = filename;
        if (extension != null && extension.length() > 0) {
            int i = extension.lastIndexOf('.');
            if (i > -1 && i < extension.length() - 1) {
                extension = extension.substring(i + 1);
            }
        }
        return extension;
    }

    /**
     * Builds the PUT body from either a plain path or a URI. A null path throws
     * IllegalArgumentException, which putFileToUrl catches. A path with no scheme, such as
     * "/storage/x.jpg", or with the file scheme becomes a File body built from the URI's path
     * part.
     */
    public final RequestBody buildRequestBody(String contentType, String filePathUrl) throws IOException {
        if (filePathUrl == null) {
            throw new IllegalArgumentException();
        }
        Uri fileUri = Uri.parse(filePathUrl);
        String scheme = fileUri.getScheme();
        boolean isFileScheme = scheme == null || scheme.equals(ContentResolver.SCHEME_FILE);

        if (isFileScheme) {
            return RequestBody.create(
                MediaType.parse(contentType),
                new File(fileUri.getPath())
            );
        }

        // Non-file URIs are streamed through the content resolver; if they cannot be opened,
        // the URI string itself is tried as a file path
        final ContentResolver resolver;
        // Used only for the content length; a length of -1 (AssetFileDescriptor.UNKNOWN_LENGTH)
        // tells OkHttp that the size is unknown.
        final AssetFileDescriptor fileDescriptor;
        try {
            resolver = getContentResolver();
            fileDescriptor = resolver.openAssetFileDescriptor(fileUri, "r");
        } catch (Exception e) {
            return RequestBody.create(
                    MediaType.parse(contentType),
                    new File(fileUri.toString()));
        }
        // Streams from the content resolver, opening a new input stream on each writeTo call so
        // the body can be written more than once; the stream is closed in the finally block even
        // if the write fails.
        return new RequestBody() {
            @Override public MediaType contentType() {
                return MediaType.parse(contentType);
            }

            @Override
            public long contentLength() throws IOException {
                return fileDescriptor.getLength();
            }

            @Override public void writeTo(BufferedSink sink) throws IOException {
                Source source;
                source = Okio.source(resolver.openInputStream(fileUri));
                try {
                    sink.writeAll(source);
                } finally {
                    if (source != null) {
                        source.close();
                    }
                }
            }
        };
    }
}
