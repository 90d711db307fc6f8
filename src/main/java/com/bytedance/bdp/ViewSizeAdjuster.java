/*
 * Resizes a view when run: in landscape it sets a configured dp width and centres the view
 * horizontally, then caps the height at ratio times the measured width.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

import com.tt.miniapp.R;
import com.tt.miniapphost.util.DisplayUtil;

public class ViewSizeAdjuster implements Runnable {
    public final Activity activity;
    public final View view;
    public final float ratio;

    public ViewSizeAdjuster(PermissionSession permissionSession, Activity activity, View view, float ratio) {
        this.activity = activity;
        this.view = view;
        this.ratio = ratio;
    }

    @Override
    public void run() {
        boolean isLand = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        //横屏刷宽度
        if (isLand) {
            int width = (int) DisplayUtil.dpToPx(activity, activity.getResources().getInteger(R.integer.microapp_m_permission_dialog_base_max_width));
            view.getLayoutParams().width = width;
            // Splits the spare width evenly, e.g. screen 1080 and width 800 give left 140.
            int left = (DisplayUtil.getScreenWidth(activity) - width) / 2;
            view.setX(left);
        }

        int height = (int) (ratio * view.getMeasuredWidth());
        // Only shrinks: ratio 1.5 and measured width 600 give 900, so a view 1000 high is cut to
        // 900 and one 800 high stays.
        if (view.getMeasuredHeight() > height) {
            view.getLayoutParams().height = height;
        }
    }
}
