/*
 * A text view that only adds a checked flag; the three constructors pass their arguments straight
 * to the base class.
 */
package com.obbevel.mygold.comment;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view showing an icon glyph (the like heart of a comment row); checked tells whether the
 * icon is in its on state, and its colour is set by the owner.
 */
public class IconFontTextView extends AppCompatTextView {
    /**
     * Plain field, false by default; changing it neither redraws nor recolours the view.
     */
    public boolean checked;

    public IconFontTextView(Context context) {
        super(context);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
