/*
 * Prepares an SDK activity for its own title bar: the framework action bar is hidden and the
 * status bar is drawn white with dark icons where the platform allows.
 */
package com.zenreren.articlesdk.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 类描述：SDK 页面自带标题栏：隐藏系统 ActionBar，状态栏为白底深色图标
 */
public class ViewUtils {

    public static void setup(Activity activity) {
        // getActionBar is null when the window has no framework action bar, so hide is skipped
        // then.
        if (activity.getActionBar() != null) {
            activity.getActionBar().hide();
        }
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set,
        // hence the flag first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        // The light status bar flag exists from API 23; setSystemUiVisibility replaces any other
        // system UI flags set earlier on the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
