/*
 * Fetches the bytes at url through StreamLoader and decodes them into the holder's primary bitmap.
 * It then posts a UI-thread step that puts that bitmap into the holder's ImageView, if the holder
 * still uses the primary image and the view is not null.
 */
package com.tt.miniapp.page;

import android.widget.ImageView;

import com.bytedance.bdp.Task;
import com.bytedance.bdp.ThreadUtils;
import com.tt.miniapp.streamloader.StreamLoader;
import com.tt.miniapp.util.BitmapDecoder;

public final class BitmapLoadTask implements Task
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
            // The bitmap is stored on the holder before posting, and the UI step reads it back
            // from there.
            PageImageHolder.setPrimaryBitmap(owner, BitmapDecoder.decode(data));

            ThreadUtils.runOnUiThread(new Runnable()
            {

                @Override
                public final void run()
                {
                    // This is checked when the UI step runs, not when loading started, so a later
                    // switch away from the primary image is respected.
                    if (PageImageHolder.usePrimaryImage(BitmapLoadTask.this.owner))
                    {
                        ImageView imageView = PageImageHolder.getImageView(BitmapLoadTask.this.owner);
                        if (imageView != null)
                        {
                            imageView.setImageBitmap(PageImageHolder.getPrimaryBitmap(BitmapLoadTask.this.owner));
                        }
                    }
                }

            });
        }
    }

    public BitmapLoadTask(PageImageHolder owner, String url)
    {
        this.owner = owner;
        this.url = url;
    }
}
