/*
 * Downloads a URL into a file on the calling thread, using one OkHttpClient held by a lazily
 * created singleton, and reports progress, completion and failures through a DownloadCallback.
 * execute() blocks until the response arrives, and the body is then copied in 2048-byte chunks, so
 * the caller waits for the whole transfer. Failures are logged and passed to onError rather than
 * thrown.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.AppBrandLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {

    public interface DownloadCallback{
        void onSuccess();
        void onProgress(int progress);
        void onError(Throwable t);
    }

    public static FileDownloader instance;

    /**
     * Creates the instance on first call and returns the same one afterwards, so all downloads
     * share one client.
     */
    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    public final OkHttpClient client = new OkHttpClient();

    public void downloadFile(
            String downloadUrl,
            String targetPath,
            String fileName,
            DownloadCallback callback) {
        Request request = new Request.Builder()
                .url(downloadUrl)
                .build();

        try {
            Response response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                // On a non-2xx status the error carries the code and message, and no file is
                // opened or written.
                callback.onError(new Exception("code:" + response.code() + ", message:" + response.message()));
                return;
            }
            InputStream is = null;
            byte[] buf = new byte[2048];
            int len = 0;
            FileOutputStream fos = null;

            try {
                is = response.body().byteStream();
                long total = response.body().contentLength();
                // The file is created or overwritten at targetPath/fileName; the directory itself
                // is not created here.
                File file = new File(targetPath, fileName);
                fos = new FileOutputStream(file);
                long sum = 0;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    sum += len;
                    // Progress is computed in float and truncated to int: after 1024 of 4096 bytes
                    // it is 1024 / 4096 * 100 = 25.
                    callback.onProgress((int) (sum * 1.0f / total * 100));
                }
                fos.flush();
                // onSuccess fires after the flush but before the streams are closed in the finally
                // block.
                callback.onSuccess();
            } catch (Exception e) {
                AppBrandLogger.e("DownloadUtil", e);
                callback.onError(e);
            } finally {
                // Close failures also call onError, so a callback may receive onError after
                // onSuccess.
                try {
                    if (is != null)
                        is.close();
                } catch (IOException e) {
                    callback.onError(e);
                    AppBrandLogger.e("DownloadUtil", e);
                }
                try {
                    if (fos != null)
                        fos.close();
                } catch (IOException e) {
                    callback.onError(e);
                    AppBrandLogger.e("DownloadUtil", e);
                }
            }

        } catch (IOException e) {
            // Reached when execute() itself fails, for example on a connection error or timeout,
            // before any stream is opened.
            callback.onError(e);
            AppBrandLogger.e("DownloadUtil", e);
        }
    }
}
