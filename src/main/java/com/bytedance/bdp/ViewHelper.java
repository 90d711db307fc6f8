/*
 * Static helpers for dialogs: an adapter that lets a subclass override only the animation
 * callbacks it needs, and a setup for single-line text fields.
 */
package com.bytedance.bdp;

import android.text.InputType;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * Small view helpers of the runtime's dialogs.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    /** An animation listener that hears nothing unless a subclass overrides a callback. */
    public abstract static class SimpleAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /** A one-line field whose keyboard stays out of full screen and closes on its action key. */
    public static void setupEditText(EditText editText) {
        editText.setSingleLine(true);
        // Only a field with no input type (TYPE_NULL) becomes plain text; any type already set is
        // kept.
        editText.setInputType(editText.getInputType() == InputType.TYPE_NULL ? InputType.TYPE_CLASS_TEXT : editText.getInputType());
        // The flags are ORed into one value that replaces any earlier IME options: DONE as the
        // action key, and no extract UI or full-screen editor, for example in landscape.
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN);
    }
}
