/*
 * Binds one ImageView to a primary and a fallback image, each loaded by its own task on the IO
 * executor. The static accessors expose the view, primary path, flag and both bitmaps to other
 * classes in the package. The bitmap fields are volatile because they are set from work running
 * off the main thread.
 */
package com.tt.miniapp.page;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bytedance.bdp.BdpExecutors;
import com.bytedance.bdp.ThreadUtils;

/**
 * An image of a page with a fallback: the primary image (its path in the package) shows when it
 * loads; the fallback shows while the primary is not in use or has no path. Both load off the
 * main thread (BitmapLoadTask, FallbackBitmapLoadTask).
 */
public class PageImageHolder {
    private final ImageView imageView;
    private String primaryImagePath;
    private boolean usePrimary = true;
    private volatile Bitmap primaryBitmap;
    private volatile Bitmap fallbackBitmap;

    public PageImageHolder(ImageView imageView) {
        this.imageView = imageView;
    }

    /** Loads the primary image (may be empty: none) and the fallback image. */
    public void load(String primaryPath, String fallbackPath) {
        // Each call overwrites the path and the flag. A null or empty primary path turns
        // usePrimary off; for example, load("", "bg.png") starts only the fallback task.
        primaryImagePath = primaryPath;
        usePrimary = primaryPath != null && !primaryPath.isEmpty();
        if (usePrimary) {
            ThreadUtils.runTask(new BitmapLoadTask(this, primaryPath), BdpExecutors.getIoExecutor(), true);
        }
        // The fallback task starts independently of the primary. With both paths empty, nothing
        // loads and the view is left as it was.
        if (fallbackPath != null && !fallbackPath.isEmpty()) {
            ThreadUtils.runTask(new FallbackBitmapLoadTask(this, fallbackPath), BdpExecutors.getIoExecutor(), true);
        }
    }

    public static boolean usePrimaryImage(PageImageHolder holder) {
        return holder.usePrimary;
    }

    public static ImageView getImageView(PageImageHolder holder) {
        return holder.imageView;
    }

    public static String getPrimaryImagePath(PageImageHolder holder) {
        return holder.primaryImagePath;
    }

    public static void setPrimaryBitmap(PageImageHolder holder, Bitmap bitmap) {
        holder.primaryBitmap = bitmap;
    }

    public static Bitmap getPrimaryBitmap(PageImageHolder holder) {
        return holder.primaryBitmap;
    }

    public static void setFallbackBitmap(PageImageHolder holder, Bitmap bitmap) {
        holder.fallbackBitmap = bitmap;
    }

    public static Bitmap getFallbackBitmap(PageImageHolder holder) {
        return holder.fallbackBitmap;
    }
}
