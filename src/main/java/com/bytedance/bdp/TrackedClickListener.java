/*
 * Reports each click to the analytics tracker first, then passes it on to the console manager's
 * click handling.
 */
package com.bytedance.bdp;

import android.view.View;

import com.bytedance.applog.tracker.Tracker;

/**
 * 埋点点击事件监听器
 */
public class TrackedClickListener implements View.OnClickListener {

    public TrackedClickListener(MiniGameActivity miniGameActivity) {

    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        VConsoleManager.getInstance().handleClick();
    }

}
