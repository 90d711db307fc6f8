/*
 * Lets drag interception be switched off, so the layout's children keep every touch.
 */
package com.tt.miniapp.base.ui.viewwindow;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A page's layout that a drag to the right takes away (back); dragging can be turned off.
 */
public class ViewWindowDragRightLayout extends FrameLayout {
    private boolean dragEnabled = true;

    public ViewWindowDragRightLayout(Context context) {
        super(context);
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnable(boolean enabled) {
        this.dragEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When dragging is off this never intercepts; when it is on, FrameLayout's own rule
        // decides.
        return dragEnabled && super.onInterceptTouchEvent(event);
    }
}
