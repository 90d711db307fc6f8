/*
 * Fetches the bytes at url through StreamLoader and decodes them into the holder's fallback
 * bitmap. It then posts a UI-thread step that shows that bitmap in the holder's ImageView, unless
 * the primary image is in use and has a path.
 */
package com.tt.miniapp.page;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bytedance.bdp.Task;
import com.bytedance.bdp.ThreadUtils;
import com.tt.miniapp.streamloader.StreamLoader;
import com.tt.miniapp.util.BitmapDecoder;

public final class FallbackBitmapLoadTask implements Task
{

    public final String url;
    public final PageImageHolder owner;

    @Override
    public final void execute()
    {
        byte[] data = StreamLoader.loadBytes(url);

        // A null or zero-length result leaves the holder unchanged and posts nothing to the UI
        // thread.
        if (data != null && !(data.length == 0))
        {
            PageImageHolder.setFallbackBitmap(owner, BitmapDecoder.decode(data));
            ThreadUtils.runOnUiThread(new Runnable()
            {
                @Override
                public final void run()
                {
                    // The fallback is shown when the holder is not using the primary image, or
                    // when the primary path is null or empty. Example: usePrimaryImage true with
                    // an empty path shows the fallback, while usePrimaryImage true with a
                    // non-empty path leaves the view as it is.
                    if (!PageImageHolder.usePrimaryImage(FallbackBitmapLoadTask.this.owner) || TextUtils.isEmpty(PageImageHolder.getPrimaryImagePath(FallbackBitmapLoadTask.this.owner)))
                    {
                        ImageView imageView = PageImageHolder.getImageView(FallbackBitmapLoadTask.this.owner);
                        if (imageView != null)
                        {
                            imageView.setImageBitmap(PageImageHolder.getFallbackBitmap(FallbackBitmapLoadTask.this.owner));
                        }
                    }
                }
            });
        }
    }

    public FallbackBitmapLoadTask(PageImageHolder owner, String url)
    {
        this.owner = owner;
        this.url = url;
    }
}
