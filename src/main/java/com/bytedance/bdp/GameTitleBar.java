/*
 * Places the capsule view and keeps it on top. On a display with a notch, its top margin grows by
 * the status bar height. A hierarchy listener on the root brings the capsule to the front whenever
 * another child is added, such as a launch screen.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.tt.miniapp.util.DeviceUtils;

/**
 * A game's title bar: only the capsule, at the top right over everything the game's root holds
 * (the launch screen included, so a game can be closed while it loads), below the status bar when
 * the display has a cutout there.
 */
public class GameTitleBar extends TitleBar {
    public GameTitleBar(Activity activity, ViewGroup root, final View content) {
        super(content);
        if (DeviceUtils.hasNotch(activity) && content.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) content.getLayoutParams()).topMargin += DeviceUtils.getStatusBarHeight(activity);
            content.requestLayout();
        }
        // A ViewGroup holds a single hierarchy listener, so this one replaces any listener set
        // earlier on root.
        root.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child != content) {
                    content.bringToFront();
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }
}
