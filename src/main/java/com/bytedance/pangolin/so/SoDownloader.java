/*
 * Installs one bundle version once. download checks for the marker file, fetches the zip over
 * HTTP, streams it straight into the unzipper while reporting byte progress, then writes the
 * marker and reports success. Call init or getFile first, because download reads soDir as it
 * stands. Each fresh attempt's outcome also goes to EventUploadUtils as an install-result event.
 */
package com.bytedance.pangolin.so;

import android.content.Context;
import android.os.Looper;

import com.bytedance.pangolin.empower.EPApiHost;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads the mini-game runtime's native-library bundle of one version (a zip) and unpacks it
 * into the app's private "pangolin_so_<version>" directory; "ok.txt" in there marks a finished
 * install. The bundle's URL is a setting: the "empower.so.url" system property, by default
 * "<EPApiHost base URL>/miniapp/so/<version>.zip".
 */
public class SoDownloader {
    public static final String OK_FILE = "ok.txt";

    private final String versionName;
    private File soDir;

    public SoDownloader(String versionName) {
        this.versionName = versionName;
    }

    public void init(Context context) {
        // Context.getDir creates the directory when it is missing; having the version in the name
        // means a new version starts with no marker and downloads afresh.
        soDir = context.getDir("pangolin_so_" + versionName, Context.MODE_PRIVATE);
    }

    public File getFile(Context context, String name) {
        if (soDir == null) {
            init(context);
        }
        return new File(soDir, name);
    }

    public String getDownloadUrl() {
        return System.getProperty("empower.so.url", EPApiHost.getBaseUrl() + "/miniapp/so/" + versionName + ".zip");
    }

    /**
     * Blocks the calling thread until the bundle is installed or has failed; called on the main
     * thread, it moves the work to a new thread. The callback gets progress, then onSuccess(200)
     * or onFailed(HTTP status, or -1 for a transport or unpack error, message).
     */
    public void download(final InstallStatusCallback callback) {
        // A network call on the main thread is refused by Android, so the same method reruns on a
        // new named thread and this call returns at once; callbacks then arrive on that thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    download(callback);
                }
            }, "pangolin-so-download").start();
            return;
        }
        File okFile = new File(soDir, OK_FILE);
        // A finished earlier install short-circuits to success with no request and no event.
        if (okFile.exists()) {
            callback.onSuccess(200);
            return;
        }
        String url = getDownloadUrl();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            // 15 s to connect and 30 s between reads; either timeout raises an IOException, which
            // is handled below.
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                EventUploadUtils.reportStatusDetail("mp_pangolin_install_result", "failed", "http " + code + " " + url);
                callback.onFailed(code, "download failed: http " + code + " " + url);
                return;
            }
            int total = connection.getContentLength();
            try (InputStream in = connection.getInputStream()) {
                // Unpacking straight from the network avoids a temporary zip file; progress sits
                // below the zip reader, so it counts compressed bytes as they arrive.
                unzip(new ProgressInputStream(in, total, callback));
            }
            // The marker is written only after every entry, so an error mid-unpack leaves no
            // marker and the next call downloads again. If createNewFile returns false because the
            // file already exists, that is not an error.
            if (!okFile.createNewFile() && !okFile.exists()) {
                throw new IOException("cannot write " + okFile);
            }
            EventUploadUtils.reportStatus("mp_pangolin_install_result", "success");
            callback.onSuccess(200);
        } catch (IOException e) {
            EventUploadUtils.reportStatusDetail("mp_pangolin_install_result", "failed", e.toString());
            callback.onFailed(-1, "download failed: " + e + " " + url);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void unzip(InputStream in) throws IOException {
        // The trailing separator makes the prefix test exact; without it, a sibling directory
        // whose name merely starts with this one's would pass.
        String root = soDir.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(in))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(soDir, entry.getName());
                // Canonical paths resolve ".." and links, so an entry such as "../x.so" that would
                // land outside the directory aborts the whole unpack.
                if (!target.getCanonicalPath().startsWith(root)) {
                    throw new IOException("bad entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (OutputStream out = new FileOutputStream(target)) {
                    int n;
                    // zip.read returns -1 at the end of the current entry, not of the stream, so
                    // this loop copies exactly one entry.
                    while ((n = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    /**
     * Reports the bytes read so far against the content length (-1 when unknown).
     */
    private static class ProgressInputStream extends java.io.FilterInputStream {
        private final int total;
        private final InstallStatusCallback callback;
        private int read;

        ProgressInputStream(InputStream in, int total, InstallStatusCallback callback) {
            super(in);
            this.total = total;
            this.callback = callback;
        }

        @Override
        public int read() throws IOException {
            int b = super.read();
            if (b != -1) {
                callback.onProgress(++read, total);
            }
            return b;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            int n = super.read(b, off, len);
            // Only positive counts advance progress, so end of stream and empty reads report
            // nothing; for example, reads of 8192 and then 100 bytes report 8192 and then 8292.
            if (n > 0) {
                read += n;
                callback.onProgress(read, total);
            }
            return n;
        }
    }
}
