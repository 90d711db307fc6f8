/*
 * Lets the user title a picked video and upload it. onCreate reads the video path and duration
 * from the intent, shows a first-frame preview and wires the OK button to beginUpload. The upload
 * is a chain of async steps. beginUpload asks the backend for an upload URL and content type based
 * on the file extension. uploadFile PUTs the file to that URL with OkHttp, and its success handler
 * calls submitVideo to register the video with the backend. The outcome returns through a
 * ResultCallback, which beginUpload turns into either finishing the activity or an error toast.
 */
package com.obbevel.mygold;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.internal.DebouncingOnClickListener;

import com.bytedance.applog.tracker.Tracker;
import com.google.common.base.Strings;
import com.welsazo.niu.R;
import com.luck.picture.lib.PictureSelector;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.obbevel.mygold.service.UgcVideoServiceBackend;
import com.obbevel.mygold.utils.ApiCallback;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.ToastUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class UploadVideoActivity extends BaseActivity {

    /**
     * Receives the outcome of an upload step. msg is empty on success and holds a prefixed error
     * text on failure.
     */
    public interface ResultCallback {
        void onResult(boolean success, String msg);
    }

    /**
     * These static methods only forward to the matching instance methods. doUpload and
     * submitAfterUpload are how the callbacks in beginUpload and uploadFile start the next step of
     * the chain.
     */
    public static void startUpload(UploadVideoActivity activity, String title, String path, long duration) {
        activity.beginUpload(title, path, duration);
    }

    public static void doUpload(UploadVideoActivity activity, String title, String path, String url, String mime, long duration, ResultCallback cb) {
        activity.uploadFile(title, path, url, mime, duration, cb);
    }

    public static void submitAfterUpload(UploadVideoActivity activity, String title, String path, long duration, ResultCallback cb) {
        activity.submitVideo(title, path, duration, cb);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_video);

        // path may be a plain file path or a content URI string, and duration is 0 when the extra
        // is missing. The listeners below capture both and pass them to the upload unchanged.
        String path = getIntent().getStringExtra("video");
        long duration = getIntent().getLongExtra("duration", 0);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                report("click", "close", null);
                finish();
            }
        });

        // DebouncingOnClickListener drops a click that comes right after another one, so a quick
        // double tap does not start two uploads.
        findViewById(R.id.ok).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                report("click", "upload", null);
                EditText edit = findViewById(R.id.edit);
                // The title is taken as typed. Nothing here stops an empty title, because the note
                // below is only a visual hint.
                startUpload(UploadVideoActivity.this, edit.getText().toString(), path, duration);
            }
        });

        EditText edit = findViewById(R.id.edit);
        TextView note = findViewById(R.id.note);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The note is visible only while the field is empty and hides as soon as any text
                // is entered.
                if (editable.length() == 0) {
                    note.setVisibility(View.VISIBLE);
                } else {
                    note.setVisibility(View.INVISIBLE);
                }
            }
        });

        findViewById(R.id.video).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                PictureSelector.create(UploadVideoActivity.this).externalPictureVideo(path);
            }
        });

        // If setDataSource throws, only the storage-permission toast is shown and execution goes
        // on to the frame grab.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(this, Uri.parse(path));
        } catch (Exception e) {
            ToastUtils.show(this, "无法读取文件，请检查是否已授予存储空间权限");
        }
        Bitmap b = media.getFrameAtTime(0);
        ImageView image = findViewById(R.id.image);
        // getFrameAtTime can return null. In that case the ImageView keeps whatever the layout
        // gave it.
        if (b != null) {
            image.setImageBitmap(b);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts title, filename and duration to the backend with Retrofit. Any 2xx status counts as
     * success and the response body is not read. callback may be null, which is why every branch
     * checks it.
     */
    public final void submitVideo(String title, String path, long duration, ResultCallback callback) {
        UgcVideoServiceBackend service = ApiClient.getRetrofit().create(UgcVideoServiceBackend.class);
        UgcVideoServiceBackend.CreateVideoReq req = new UgcVideoServiceBackend.CreateVideoReq();
        req.title = title;
        req.filename = path;
        req.duration = duration;
        service.createVideo(req).enqueue(new ApiCallback<UgcVideoServiceBackend.CreateVideoRes>(this) {
            @Override
            public void onFailure(retrofit2.Call<UgcVideoServiceBackend.CreateVideoRes> call, Throwable t) {
                if (callback != null)
                    callback.onResult(false, "网络异常:" + t.getLocalizedMessage());
            }

            @Override
            public void onResponse(retrofit2.Call<UgcVideoServiceBackend.CreateVideoRes> call, retrofit2.Response<UgcVideoServiceBackend.CreateVideoRes> response) {
                if (response.isSuccessful()) {
                    if (callback != null)
                        callback.onResult(true, "");
                } else {
                    if (callback != null)
                        callback.onResult(false, "网络异常:" + response.message());
                }
            }
        });
    }

    public final String getFileExtension(String path) {
        if (path != null && path.length() > 0) {
            int i = path.lastIndexOf('.');

            if (i > -1 && i < (path.length() - 1)) {
                return path.substring(i + 1);
            }
        }
        return path;
    }

    /**
     * Picks the body source from the URI scheme. No scheme or "file" reads a File directly, while
     * any other scheme goes through the ContentResolver. If opening the descriptor fails, it falls
     * back to a File built from the whole URI string. A null path throws IllegalArgumentException.
     */
    public final RequestBody createRequestBody(final String contentType, String filePath) throws IOException {
        AssetFileDescriptor fd = null;
        if (filePath == null) {
            throw new IllegalArgumentException();
        }
        Uri uri = Uri.parse(filePath);
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equals("file")) {
            return RequestBody.create(MediaType.parse(contentType), new File(uri.getPath()));
        } else {
            try {
                final ContentResolver resolver = getContentResolver();
                fd = resolver.openAssetFileDescriptor(uri, "r");
                // The anonymous class below can only capture an effectively final variable, and fd
                // is reassigned. This final copy is what it reads.
                final AssetFileDescriptor fd2 = fd;
                return new RequestBody() {
                    @Nullable
                    @Override
                    public MediaType contentType() {
                        return MediaType.parse(contentType);
                    }

                    @Override
                    public long contentLength() throws IOException {
                        // The length comes from the descriptor opened up front.
                        // AssetFileDescriptor reports -1 when the length is unknown, which OkHttp
                        // also treats as unknown.
                        return fd2.getLength();
                    }

                    @Override
                    public void writeTo(BufferedSink bufferedSink) throws IOException {
                        // Each write opens a fresh input stream, so the body can be written more
                        // than once. try-with-resources closes the stream after every write.
                        try (Source in = Okio.source(resolver.openInputStream(uri))) {
                            bufferedSink.writeAll(in);
                        }
                    }
                };
            } catch (Exception e) {
                // Closes a descriptor that was opened before the failure, then falls through to
                // the File fallback.
                if (fd != null) {
                    try {
                        fd.close();
                    } catch (IOException ignore) {
                    }
                }
                return RequestBody.create(MediaType.parse(contentType), new File(uri.toString()));
            }
        }
    }

    /**
     * Wraps cb so every result runs on the UI thread, because OkHttp delivers its callbacks on a
     * background thread. The body is PUT to url, and on success the chain continues into
     * submitVideo with the same wrapped callback. Results that arrive after the activity is
     * finishing or destroyed are dropped, so cb is not called then.
     */
    public final void uploadFile(String title, String path, String url, String mime, long duration, ResultCallback cb) {
        ResultCallback uiCallback = cb != null ?
                ((success, msg) -> runOnUiThread(() -> cb.onResult(success, msg)))
                : null;
        RequestBody body;
        try {
            // A failure to build the body ends the upload here and is reported to cb, or by toast
            // when there is no cb.
            body = createRequestBody(mime, path);
        } catch (Exception e) {
            if (uiCallback != null) {
                uiCallback.onResult(false, "上传失败1:" + e.getLocalizedMessage());
            } else {
                ToastUtils.show(this, "上传失败1:" + e.getLocalizedMessage());
            }
            return;
        }
        // url and mime are the values beginUpload got from the backend, so the file is sent to
        // wherever the server pointed.
        Request request = new Request.Builder().url(url).put(body).build();
        ApiClient.getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (!(isDestroyed() || isFinishing())) {
                    if (uiCallback != null)
                        uiCallback.onResult(false, "上传失败2:" + e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (!(isDestroyed() || isFinishing())) {
                    if (response.isSuccessful()) {
                        // The upload URL is passed as the path argument, so it becomes the
                        // filename recorded by submitVideo. uiCallback is handed on, so
                        // submitVideo's result also lands on the UI thread.
                        submitAfterUpload(UploadVideoActivity.this, title, url, duration, uiCallback);
                    } else {
                        if (uiCallback != null)
                            uiCallback.onResult(false, "上传失败3:" + response.message());
                    }
                }
            }
        });
    }

    /**
     * Shows a blocking loading popup and fetches the upload target, then starts doUpload with it.
     * On a successful final callback the activity finishes, and on any failure the popup is closed
     * and a toast is shown.
     */
    public final void beginUpload(String title, String path, long duration) {
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.popupAnimation(PopupAnimation.NoAnimation);
        builder.d(false);
        builder.e(Boolean.TRUE);
        builder.c(Boolean.FALSE);
        BasePopupView loadingPopup = builder.asLoading(null, R.layout.loading);
        loadingPopup.show();
        // The extension sent to the server comes from path after passing it through Strings.nullToEmpty.
        ApiClient.getRetrofit().create(UgcVideoServiceBackend.class).getUploadPath(getFileExtension(Strings.nullToEmpty(path))).enqueue(new ApiCallback<UgcVideoServiceBackend.GetUploadPathRes>(this) {
            @Override
            public void onResponse(retrofit2.Call<UgcVideoServiceBackend.GetUploadPathRes> call, retrofit2.Response<UgcVideoServiceBackend.GetUploadPathRes> response) {
                // Both checks are needed because url and contentType are read from the body.
                if (response.isSuccessful() && response.body() != null) {
                    doUpload(UploadVideoActivity.this, title, path, response.body().url, response.body().contentType, duration, (success, msg) -> {
                        // msg carries the prefixed error from whichever step failed: building the
                        // body, the PUT, or submitVideo.
                        if (success) {
                            ToastUtils.show(UploadVideoActivity.this, "上传成功");
                            finish();
                        } else {
                            loadingPopup.q();
                            ToastUtils.show(UploadVideoActivity.this, msg);
                        }
                    });
                } else {
                    loadingPopup.F();
                    ToastUtils.show(UploadVideoActivity.this, "网络异常, 请稍后再试");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<UgcVideoServiceBackend.GetUploadPathRes> call, Throwable t) {
                loadingPopup.F();
                ToastUtils.show(UploadVideoActivity.this, "网络异常, 请稍后再试");
            }
        });
    }
}
