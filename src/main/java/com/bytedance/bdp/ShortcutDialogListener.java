/*
 * Answers the add-to-home-screen shortcut dialog. Preparing the dialog sends a pop-up event, and
 * cancelling reports a back choice. Confirming reports the choice and opens the shortcut settings
 * page for the activity stored at construction. It then sets a flag on ShortcutService.
 */
package com.bytedance.bdp;

import android.app.Activity;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.shortcut.ShortcutService;
import com.tt.miniapp.shortcut.ShortcutSettingHelper;
import com.tt.miniapp.shortcut.dialog.ShortcutDialogHelper;
import com.tt.miniapphost.AppBrandLogger;

public class ShortcutDialogListener implements ShortcutDialogHelper.ShortcutDialogCallback {
    public final ShortcutController host;
    public final Activity activity;

    @Override
    public void onConfirm() {
        AppBrandUtils.reportDesktopIconOption("go_configuration");
        Activity activity = this.activity;

        ShortcutSettingHelper.openSettingPage(activity);
        // The flag is set after the settings page is requested, telling the service that the page
        // was opened.
        AppbrandApplicationImpl.getInstance().getService(ShortcutService.class).setOpenSettingPage(true);
    }

    @Override
    public void onPrepare() {
        AppBrandLogger.d("ShortcutEventReporter", "mp_add_desktop_icon_pop_up");
        AppEventBuilder eventBuilder = new AppEventBuilder("mp_add_desktop_icon_pop_up");
        eventBuilder.send();
    }

    public ShortcutDialogListener(ShortcutController host, Activity activity) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    public void cancel() {
        AppBrandUtils.reportDesktopIconOption("back");
    }
}
