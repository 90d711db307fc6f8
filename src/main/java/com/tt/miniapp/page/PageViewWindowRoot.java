package com.tt.miniapp.page;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Where the running app's page windows stack, the last on top.
 */
public class PageViewWindowRoot extends FrameLayout {
    public PageViewWindowRoot(Context context) {
        super(context);
    }

    /** The window on top; null while there is none (a game). */
    public View getTopView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }
}
