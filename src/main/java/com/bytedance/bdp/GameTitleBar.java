package com.bytedance.bdp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.tt.miniapp.util.DeviceUtils;

/**
 * A game's title bar: only the capsule, over the game at the top right, below the status bar
 * when the display has a cutout there.
 */
public class GameTitleBar extends TitleBar {
    public GameTitleBar(Activity activity, ViewGroup root, View content) {
        super(content);
        if (DeviceUtils.hasNotch(activity) && content.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) content.getLayoutParams()).topMargin += DeviceUtils.getStatusBarHeight(activity);
            content.requestLayout();
        }
    }
}
