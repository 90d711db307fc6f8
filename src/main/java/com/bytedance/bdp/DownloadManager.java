package com.bytedance.bdp;

import android.net.Uri;
import android.text.TextUtils;

import com.tt.miniapphost.AppBrandLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a file of a directory in the background, with the runtime's shared HTTP
 * client (HttpClientHolder2), reporting progress and the outcome to a Callback.
 */
public class DownloadManager {
    private static final String TAG = "tma_DownloadManager";
    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the download and returns the target file at once: dir/fileName, or dir/<last URL
     * path segment> when fileName is empty. The work runs on executor, or on a new thread when it
     * is null.
     */
    public File startDownload(final String url, final Map<String, String> headers, String dir, String fileName,
                              final Callback callback, Executor executor) {
        String name = fileName;
        if (TextUtils.isEmpty(name)) {
            name = Uri.parse(url).getLastPathSegment();
            if (name != null) {
                name = new File(name).getName();
                if (".".equals(name) || "..".equals(name)) {
                    name = null;
                }
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(url.hashCode());
        }
        final File target = new File(dir, name);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                download(url, headers, target, callback);
            }
        };
        if (executor != null) {
            executor.execute(task);
        } else {
            new Thread(task, "tma-download").start();
        }
        return target;
    }

    private void download(String url, Map<String, String> headers, File target, Callback callback) {
        Request.Builder builder;
        try {
            builder = new Request.Builder().url(url);
        } catch (IllegalArgumentException e) {
            AppBrandLogger.e(TAG, "download fail", url, e);
            callback.onFailure("download fail", e);
            return;
        }
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        try (Response response = HttpClientHolder2.httpClient.newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                callback.onFailure("download fail: " + response.code() + " " + response.message(), null);
                return;
            }
            long total = body.contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : -1;
                    callback.onProgress(percent, done, total);
                }
            }
            callback.onSuccess(response);
        } catch (IOException e) {
            AppBrandLogger.e(TAG, "download fail", url, e);
            callback.onFailure("download fail", e);
        }
    }

    public interface Callback {
        void onSuccess(Response response);

        void onFailure(String message, Throwable e);

        void onProgress(int percent, long currentBytes, long totalBytes);
    }
}
