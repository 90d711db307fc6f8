package com.tt.miniapp.view.webcore;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The layer of a page that native components are placed in at absolute positions.
 */
public class AbsoluteLayout extends FrameLayout {
    public AbsoluteLayout(Context context) {
        super(context);
    }
}
