/*
 * Loads the current mini app's icon into a rounded image view through the host bridge when run.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.net.Uri;

import com.tt.miniapp.component.nativeview.game.RoundedImageView;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.host.HostBridge;

/**
 * 将小程序图标加载到图片控件
 */
public class OpenUriRunnable implements Runnable {


    public final Activity activity;
    public final RoundedImageView imageView;

    public OpenUriRunnable(PermissionSession permissionSession, Activity activity, RoundedImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // Nothing is loaded when the app info has no icon. Otherwise the icon string is parsed as
        // a Uri and passed to HostBridge together with the activity.
        if (AppbrandApplicationImpl.getInstance().getAppInfo().icon != null)
            HostBridge.getInstance().loadImage(activity, imageView, Uri.parse(AppbrandApplicationImpl.getInstance().getAppInfo().icon));
    }
}
