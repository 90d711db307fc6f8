/*
 * Captures the running app's page as a PNG in three steps meant to be chained: getPageView picks
 * the view, createBitmap draws it into a new bitmap, and getSnapshotFile writes that bitmap into
 * the host activity's cache directory. Each step returns null when its input is null or unusable,
 * so a null from any step passes through the rest.
 */
package com.tt.miniapp.manager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.tt.miniapp.BaseActivityProxy;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.MiniappHostBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Pictures of the running app's page: the page's view as the host shows it, drawn into a bitmap
 * and saved as a PNG in the host's cache.
 */
public final class SnapshotManager {
    private SnapshotManager() {
    }

    /** The view the app shows in the host; null without a host. */
    public static View getPageView(MiniappHostBase host) {
        if (host == null) {
            return null;
        }
        BaseActivityProxy proxy = host.getActivityProxy();
        View root = proxy == null ? null : proxy.getRootView();
        // The proxy's root view is preferred; without a proxy or a root view, the window's whole
        // decor view is captured instead.
        return root != null ? root : host.getWindow().getDecorView();
    }

    /** The view drawn at its size; null for no view or one not laid out. */
    public static Bitmap createBitmap(View view) {
        // A view not yet laid out has zero size, and Bitmap.createBitmap rejects zero dimensions,
        // so null is returned before that call.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // ARGB_8888 takes 4 bytes per pixel, so a 1080 by 1920 view needs about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The bitmap saved in the host's cache; null when there is none or it could not be written. */
    public static File getSnapshotFile(MiniappHostBase host, Bitmap bitmap) {
        if (host == null || bitmap == null) {
            return null;
        }
        // Named by the current time in milliseconds, as snapshot_ followed by that number and
        // .png, inside getCacheDir().
        File file = new File(host.getCacheDir(), "snapshot_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            AppBrandLogger.e("SnapshotManager", "snapshot not saved", e);
            return null;
        }
    }
}
