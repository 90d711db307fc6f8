/*
 * Keeps two volatile flags, read across threads, that together decide whether the shortcut guide
 * is still shown, and asks ShortcutManager to pin a shortcut. addShortcut builds the pin request
 * from the app info and launch parameter, reports the outcome, and then schedules the guide
 * through ShortcutController whether or not the launcher was asked.
 */
package com.tt.miniapp.shortcut;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;

import com.bytedance.bdp.ShortcutController;
import com.bytedance.bdp.ShortcutPermissionCallback;
import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.MiniappHostBase;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.placeholder.MiniappTabActivity0;

/**
 * The running app's desktop shortcut: asking the launcher to pin one that opens the app, and
 * whether the guide (ShortcutController) is still due: not once the shortcut was added or the
 * user was sent to the settings.
 */
public class ShortcutService {
    private volatile boolean shortcutAdded;
    private volatile boolean openSettingPage;

    public boolean isShowDialog() {
        // True only while neither flag is set; e.g. after setOpenSettingPage(true) it stays false
        // until that flag is cleared.
        return !shortcutAdded && !openSettingPage;
    }

    public void setShortcutState(boolean added) {
        this.shortcutAdded = added;
    }

    public void setOpenSettingPage(boolean opened) {
        this.openSettingPage = opened;
    }

    /**
     * Asks the launcher to pin the app's shortcut (from the title menu); the guide follows when
     * the launcher could not be asked.
     */
    public ShortcutResult addShortcut(final Activity activity) {
        AppBrandUtils.reportDesktopIconClick("menu");
        AppbrandApplicationImpl app = AppbrandApplicationImpl.getInstance();
        AppInfoEntity appInfo = app.getAppInfo();
        ShortcutManager manager = activity.getSystemService(ShortcutManager.class);
        boolean requested = false;
        // Any missing piece (no app info, no launch parameter, no ShortcutManager, or a launcher
        // without pinning) leaves requested false without asking.
        if (appInfo != null && app.getLaunchParam() != null && manager != null && manager.isRequestPinShortcutSupported()) {
            Intent open = new Intent(activity, MiniappTabActivity0.class).setAction(Intent.ACTION_VIEW)
                    .putExtra(MiniappHostBase.EXTRA_MICROAPP_URL, app.getLaunchParam());
            // The app id is the shortcut id, so pinning again for the same app names the same
            // shortcut.
            ShortcutInfo shortcut = new ShortcutInfo.Builder(activity, appInfo.appId).setShortLabel(appInfo.appName)
                    .setIcon(Icon.createWithResource("android", android.R.drawable.sym_def_app_icon)).setIntent(open).build();
            // requestPinShortcut only tells whether the request was sent; the user may still
            // decline in the launcher's dialog.
            requested = manager.requestPinShortcut(shortcut, null);
        }
        new ShortcutPermissionCallback(null).onSuccess(requested);
        // The activity is given through a supplier, and the guide is scheduled even when the
        // request went through.
        new ShortcutController(() -> activity).scheduleShortcutDialog();
        return new ShortcutResult(requested, requested ? "requested" : "launcher refused");
    }
}
