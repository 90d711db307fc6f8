package com.tt.essential;

import android.widget.ImageView;

/**
 * A request from the runtime to load one image into a view; the host loads it through
 * IMiniProcessCallback.loadImage.
 */
public class ImageLoadRequest {
    public String url;
    public ImageView target;

    public ImageLoadRequest(String url, ImageView target) {
        this.url = url;
        this.target = target;
    }
}
