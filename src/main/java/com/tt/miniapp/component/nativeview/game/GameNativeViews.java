/*
 * Holds decoded button images keyed by the exact path string. The cache is shared by all threads,
 * and its entries are never removed.
 */
package com.tt.miniapp.component.nativeview.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The images of a game's buttons, decoded once: a button's image may be decoded ahead
 * (createInteractiveButton's preloadImageList) so that switching to it shows at once.
 */
public final class GameNativeViews {
    private static final Map<String, Bitmap> IMAGES = new ConcurrentHashMap<>();

    private GameNativeViews() {
    }

    /** Decodes the image files now (web images are the host's to load). */
    public static void flush(List<String> paths) {
        for (String path : paths) {
            // Paths starting with "http" are skipped here, just as createImageButton sends them to
            // the host.
            if (!path.startsWith("http")) {
                bitmap(path);
            }
        }
    }

    /** The image file decoded; null for one that does not decode. */
    static Bitmap bitmap(String path) {
        Bitmap bitmap = IMAGES.get(path);
        // Two threads may both miss and decode the same path, and the later put wins. A failed
        // decode is not stored, so it is tried again on the next call.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                IMAGES.put(path, bitmap);
            }
        }
        return bitmap;
    }
}
