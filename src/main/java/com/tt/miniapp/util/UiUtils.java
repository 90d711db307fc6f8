/*
 * Downloads an image once into the cache directory on a background thread, then decodes it and
 * sets it on the view on the UI thread.
 */
package com.tt.miniapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bytedance.bdp.ThreadUtils;
import com.tt.miniapphost.AppBrandLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Images the runtime shows from the network, kept in the app's cache folder.
 */
public final class UiUtils {
    private UiUtils() {
    }

    /**
     * Fetches the image (off the main thread; from the cache when it was fetched before) and shows
     * it in the view, if one is given: with no view it is only fetched, ready for later.
     */
    public static void loadImage(Context context, final String url, final ImageView target) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The name comes from the URL's hashCode in hex, e.g. a hash of 255 gives "tma_img_ff"; a
        // negative hash gives eight hex digits.
        final File file = new File(context.getCacheDir(), "tma_img_" + Integer.toHexString(url.hashCode()));
        ThreadUtils.runAsync(() -> {
            try {
                if (!file.exists()) {
                    download(url, file);
                }
                if (target != null) {
                    // When the file can't be decoded, decodeFile gives null and the view is
                    // cleared.
                    final Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                    ThreadUtils.runOnUiThread(() -> target.setImageBitmap(bitmap));
                }
            } catch (IOException e) {
                AppBrandLogger.e("UiUtils", "image not loaded", url, e);
            }
        });
    }

    private static void download(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Bytes go to a ".part" file that is renamed only after the copy ends, so the exists()
        // check in loadImage sees only complete downloads.
        File part = new File(file.getPath() + ".part");
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
        if (!part.renameTo(file)) {
            throw new IOException("cannot keep " + file);
        }
    }
}
