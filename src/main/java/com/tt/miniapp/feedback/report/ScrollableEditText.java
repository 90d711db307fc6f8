/*
 * An EditText that asks its parent not to intercept touches while its own text can scroll, so a
 * drag moves the text and not the page. SimpleTextWatcher lets listeners implement only
 * afterTextChanged.
 */
package com.tt.miniapp.feedback.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * A text field inside a scrolling page that scrolls its own text first: while its text can
 * scroll, the page does not take the touch.
 */
public class ScrollableEditText extends EditText {
    /** A text watcher that only hears afterTextChanged. */
    public abstract static class SimpleTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    public ScrollableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            // The text scrolls if it can move either down (1) or up (-1). Text that fits leaves
            // the parent free to scroll.
            boolean scrolls = canScrollVertically(1) || canScrollVertically(-1);
            // On ACTION_UP the request is cleared, so the parent can intercept the next gesture
            // again.
            getParent().requestDisallowInterceptTouchEvent(scrolls && event.getActionMasked() != MotionEvent.ACTION_UP);
        }
        return super.onTouchEvent(event);
    }
}
