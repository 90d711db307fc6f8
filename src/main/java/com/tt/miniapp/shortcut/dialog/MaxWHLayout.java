/*
 * A RelativeLayout that never measures wider or taller than the maximum dialog size. The limits
 * are read once, at construction, and onMeasure clamps the incoming sizes while keeping their
 * modes.
 */
package com.tt.miniapp.shortcut.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.tt.miniapp.view.dialog.DialogSizeUtils;
import com.tt.miniapphost.util.UIUtils;

/**
 * 提供最大宽高限制的{@link RelativeLayout}
 */
public class MaxWHLayout extends RelativeLayout {
    public float maxWidth;
    public float maxHeight;

    public MaxWHLayout(Context context) {
        this(context, null);
    }

    public MaxWHLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxWHLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateMaxSize();
    }

    /**
     * Converts the dp pair from DialogSizeUtils into pixels. If the array does not hold exactly
     * two values, the fields keep their previous values.
     */
    public final void updateMaxSize() {
        int[] maxSize = DialogSizeUtils.getMaxDialogSize(getContext(), false);
        if (maxSize.length == 2) {
            maxWidth = UIUtils.dip2Px(getContext(), maxSize[0]);
            maxHeight = UIUtils.dip2Px(getContext(), maxSize[1]);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);

        // Only the size is lowered and the mode is kept. An EXACTLY 1200px height with a 900px
        // limit becomes EXACTLY 900px, and the cast drops any fractional pixel.
        if (heightSize > maxHeight) {
            heightSize = (int) maxHeight;
        }

        if (widthSize > maxWidth) {
            widthSize = (int) maxWidth;
        }

        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthSize, widthMode);
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
