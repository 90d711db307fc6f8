/*
 * Tracks the tallest height seen at the current width and treats any shortfall below it as the
 * soft keyboard's height. It tells the inherited windowSizeListener only when that height changes.
 */
package com.tt.miniapp.view.keyboard;

import android.content.Context;
import android.util.AttributeSet;

import com.tt.miniapp.view.SizeDetectFrameLayout;

/**
 * The game's root frame. The window shrinks when the soft keyboard comes up (adjustResize): the
 * height it loses at its width is the keyboard's, told to the listener as the keyboard's state.
 */
public class KeyboardLayout extends SizeDetectFrameLayout {
    private int fullHeight;
    private int keyboardHeight;

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            // A new width (the screen turned) is a new full height.
            fullHeight = h;
        }
        // A later, taller size, such as after a first layout made with the keyboard already up,
        // raises the baseline. For example, a full height of 1920 and h of 1100 give a keyboard of
        // 820, and h back at 1920 gives 0.
        fullHeight = Math.max(fullHeight, h);
        int keyboard = fullHeight - h;
        if (keyboard != keyboardHeight) {
            keyboardHeight = keyboard;
            if (windowSizeListener != null) {
                windowSizeListener.onKeyboardStateChanged(keyboard, w);
            }
        }
    }
}
