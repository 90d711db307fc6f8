/*
 * Mutable, chainable description of one image load: the setters return the request itself, so
 * calls can be strung together after a constructor.
 */
package com.tt.essential;

import android.widget.ImageView;

/**
 * A request from the runtime to load one image into a view; the host loads it through
 * IMiniProcessCallback.loadImage, at the size asked (0: the view's) and tells the callback.
 */
public class ImageLoadRequest {
    public String url;
    public ImageView target;
    /**
     * Width and height stay 0 unless setSize is called.
     */
    public int width;
    public int height;
    /**
     * Null unless setCallback is called.
     */
    public ViewCallback callback;

    public ImageLoadRequest(String url, ImageView target) {
        this.url = url;
        this.target = target;
    }

    /**
     * Leaves target null; into() can set it later.
     */
    public ImageLoadRequest(String url) {
        this(url, null);
    }

    public ImageLoadRequest setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageLoadRequest setCallback(ViewCallback callback) {
        this.callback = callback;
        return this;
    }

    public ImageLoadRequest into(ImageView target) {
        this.target = target;
        return this;
    }
}
