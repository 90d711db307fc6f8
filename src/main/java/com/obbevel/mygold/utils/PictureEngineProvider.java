/*
 * Supplies PictureSelector with one lazily created image engine that routes every load through
 * ApiClient's shared Picasso, turning absolute file paths into File loads and passing any other
 * string to Picasso as it is.
 */
package com.obbevel.mygold.utils;

import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * The image engine PictureSelector draws its thumbnails and previews with, backed by the app's
 * Picasso.
 */
public class PictureEngineProvider {
    public static ImageEngine engine;

    public static ImageEngine getImageEngine() {
        // Created on the first call and reused afterwards.
        if (engine == null) engine = new PicassoImageEngine();
        return engine;
    }

    public static class PicassoImageEngine implements ImageEngine {
        /**
         * PictureSelector hands plain file paths as well as content:// and http URLs.
         */
        public static RequestCreator load(String url) {
            // A string starting with a slash is a local path and is loaded as a File; anything
            // else goes to load(String).
            if (url != null && url.startsWith("/")) return ApiClient.getImageLoader().load(new File(url));
            return ApiClient.getImageLoader().load(url);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // Folder covers are decoded at 180 by 180 pixels and cropped to fill.
            load(url).resize(180, 180).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            // Grid thumbnails are decoded at 200 by 200 pixels and cropped to fill.
            load(url).resize(200, 200).centerCrop().into(imageView);
        }
    }
}
