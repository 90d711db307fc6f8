/*
 * Image view that, after each new drawable, sets its own height and vertical margins from the
 * drawable's intrinsic size and its parent's size. setImageDrawable marks a resize as pending, and
 * onMeasure posts resize to run after the current pass. resize converts all sizes to dp, asks
 * AspectRatioCalculator for the height and margins, and writes them back in pixels to the layout
 * params.
 */
package com.obbevel.mygold.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.obbevel.mygold.utils.DisplayUtils;
import com.obbevel.mygold.video.VideoLayoutHelper;

public class ResizableImageView extends AppCompatImageView {

    /**
     * Set by setImageDrawable and cleared by resize once it changes the height; while false,
     * resize does nothing.
     */
    public boolean pendingResize;

    public ResizableImageView(Context context) {
        super(context);
        new VideoLayoutHelper(this);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new VideoLayoutHelper(this);
    }

    public final void resize(int w, int h) {
        if (pendingResize == false) {
            return;
        }

        // Without a parent view, or while the parent's width is still 0 before layout, resize
        // returns and leaves the flag set, so a later measure pass retries.
        if (!(getParent() instanceof View)) {
            return;
        }

        int pw = ((View) getParent()).getWidth();
        int ph = ((View) getParent()).getHeight();

        if (pw == 0) {
            return;
        }


        AspectRatioCalculator.AspectRatio ratio = AspectRatioCalculator.calculate((int) DisplayUtils.pxToDp(getContext(), pw), (int) DisplayUtils.pxToDp(getContext(), ph), (int) DisplayUtils.pxToDp(getContext(), w), (int) DisplayUtils.pxToDp(getContext(), h));

        int finalH = DisplayUtils.dpToPx(getContext(), ratio.height);
        int finalTopMargin = DisplayUtils.dpToPx(getContext(), ratio.topMargin);
        int finalBottomMargin = DisplayUtils.dpToPx(getContext(), ratio.bottomMargin);

        // Only margin-capable layout params are changed; with any other type, the view keeps its
        // size.
        ViewGroup.LayoutParams lp = getLayoutParams();

        if (lp instanceof ViewGroup.MarginLayoutParams) {

            // The height is written into the layout params and applied here; the margins are
            // applied below when they change. pendingResize
            // is cleared only when the height differs, so a later measure pass can resize again.
            if (getHeight() != finalH) {
                pendingResize = false;
                ((ViewGroup.MarginLayoutParams) lp).height = finalH;
                setLayoutParams(lp);
            }

            if (((ViewGroup.MarginLayoutParams) lp).topMargin != finalTopMargin ||
                    ((ViewGroup.MarginLayoutParams) lp).bottomMargin != finalBottomMargin) {
                ((ViewGroup.MarginLayoutParams) lp).topMargin = finalTopMargin;
                ((ViewGroup.MarginLayoutParams) lp).bottomMargin = finalBottomMargin;
                setLayoutParams(lp);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        Drawable d = getDrawable();

        // The resize is posted rather than run here, so the new layout params are applied after
        // this pass instead of during it. The drawable captured is the one present during this
        // measure.
        if (d != null) {
            post(() -> {
                resize(d.getIntrinsicWidth(), d.getIntrinsicHeight());
            });
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        // Set before calling super, so a measure pass after the new drawable finds a resize
        // pending.
        pendingResize = true;
        super.setImageDrawable(drawable);
    }
}
