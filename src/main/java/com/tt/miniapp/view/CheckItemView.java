/*
 * Makes a CheckedTextView flip on tap, showing the system checkbox images and notifying one
 * listener only on real changes.
 */
package com.tt.miniapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/**
 * A row of a dialog that the user checks or unchecks by tapping it; its listener hears each change.
 */
public class CheckItemView extends CheckedTextView {
    /** Hears the row being checked or unchecked. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckItemView view, boolean checked);
    }

    private OnCheckedChangeListener listener;

    public CheckItemView(Context context) {
        this(context, null);
    }

    public CheckItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The row starts with the unchecked image; from then on setChecked swaps it.
        setCheckMarkDrawable(android.R.drawable.checkbox_off_background);
        // Each click goes through setChecked, so the image and the listener follow taps.
        setOnClickListener(v -> setChecked(!isChecked()));
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Compared before super changes the state; setting the same value again updates the image
        // but calls no listener.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        setCheckMarkDrawable(checked ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        if (changed && listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }
}
