/*
 * LinearLayout used as the volume panel. It lets an optional listener consume touches before its
 * children see them, consumes any touch that reaches it while shown, and caps its own width at
 * maxWidth.
 */
package com.tt.miniapp.game.volume;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tt.miniapphost.AppBrandLogger;

public class VolumeLayout extends LinearLayout {
    public interface InterceptTouchListener {
        boolean onInterceptTouch(MotionEvent event);
    }

    /**
     * Starts at 0, so setMaxWidth must be called before the first layout, or any nonzero width is
     * forced to 0.
     */
    public int maxWidth;
    public VolumeLayout.InterceptTouchListener interceptListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener may consume the event before it reaches the children
        VolumeLayout.InterceptTouchListener listener = this.interceptListener;
        if (listener != null && listener.onInterceptTouch(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: maxWidth 400 and a new width 600 give ww 400, so the layout width becomes 400.
        // The relayout is posted so it runs after the current pass rather than inside
        // onSizeChanged.
        int ww = Math.min(w, this.maxWidth);
        if (w != oldw && w != ww) {
            this.getLayoutParams().width = ww;
            this.post(new Runnable() {
                @Override
                public void run() {
                    VolumeLayout.this.requestLayout();
                }
            });
            AppBrandLogger.d("_Volume_Panel.Layout", new Object[]{"onSizeChanged force w=", ww, this.isInLayout()});
        }

        AppBrandLogger.d("_Volume_Panel.Layout", new Object[]{"onSizeChanged:", w});
    }

    /**
     * Returning isShown() consumes touches while the panel is visible, so they never fall through
     * to the container's touch listener, which would hide the panel.
     */
    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        return this.isShown();
    }

    public void setInterceptTouchListener(VolumeLayout.InterceptTouchListener listener) {
        this.interceptListener = listener;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public VolumeLayout(Context context) {
        super(context);
    }

    public VolumeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VolumeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
