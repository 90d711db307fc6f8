// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// An ImageView that loads the image at a URL off the main thread.
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class ATNativeImageView extends ImageView {
    private String url;

    public ATNativeImageView(Context context) {
        super(context);
    }

    public ATNativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(final String imageUrl) {
        url = imageUrl;
        setImageDrawable(null);
        if (imageUrl == null || imageUrl.isEmpty()) {
            return;
        }
        new Thread(() -> {
            Bitmap bmp = null;
            try (InputStream in = new URL(imageUrl).openStream()) {
                bmp = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
                // an image that cannot be fetched leaves the view empty
            }
            final Bitmap result = bmp;
            post(() -> {
                if (result != null && imageUrl.equals(url)) {
                    setImageBitmap(result);
                }
            });
        }, "ATNativeImageView").start();
    }
}
