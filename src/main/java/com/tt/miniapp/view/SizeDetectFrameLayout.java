/*
 * Forwards real size changes to an optional listener; subclasses can reach the listener through
 * the protected field.
 */
package com.tt.miniapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that tells its listener when its size changes (the window turned, the keyboard came).
 */
public class SizeDetectFrameLayout extends FrameLayout {
    public interface WindowSizeListener {
        void onWindowSizeChanged(int width, int height);

        /** The keyboard covers height px of the window (0 when it went away). */
        void onKeyboardStateChanged(int height, int width);
    }

    /**
     * Null until set, so the size check here and any subclass must allow for that.
     */
    protected WindowSizeListener windowSizeListener;

    public SizeDetectFrameLayout(Context context) {
        super(context);
    }

    public SizeDetectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWindowSizeListener(WindowSizeListener listener) {
        this.windowSizeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout counts as a change from 0x0, e.g. 1080x1920 is reported once; a layout
        // at the same size reports nothing.
        if (windowSizeListener != null && (w != oldw || h != oldh)) {
            windowSizeListener.onWindowSizeChanged(w, h);
        }
    }
}
