/*
 * Builds the title menu each time show runs. Every item call adds a label and its action at the
 * same index, and a single action sheet then shows the labels and runs the action at the tapped
 * index. The more-games and debug items appear only under their own conditions, so the indexes
 * depend on what was added. The actions read the current app info when tapped, not when the menu
 * is built.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.miniapp.R;
import com.tt.miniapp.debug.DebugManager;
import com.tt.miniapp.game.more.MoreGameManager;
import com.tt.miniapp.settings.ProjectSettingsActivity;
import com.tt.miniapp.shortcut.ShortcutService;
import com.tt.miniapp.subscribe.SubscriptionSettingsActivity;
import com.tt.miniapp.view.dialog.DialogSizeUtils;
import com.tt.miniapp.titlemenu.item.FaqIntentHelper;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapp.msg.ShareController;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.entity.AppInfoEntity;

/**
 * The title menu of a running app (the capsule's "more"): a sheet at the bottom with its items
 * (share the app, restart it) and cancel.
 */
public class Container {
    private final Activity activity;
    private final List<String> labels = new ArrayList<>();
    private final List<Runnable> actions = new ArrayList<>();

    private Container(Activity activity) {
        this.activity = activity;
    }

    public static Container create(Activity activity) {
        return new Container(activity);
    }

    public void show() {
        item(R.string.microapp_m_share, () -> {
            AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
            // Missing app info gives a null title and image, and the share still goes ahead with
            // the channel article.
            String args = new SandboxJsonObject().put("channel", "article").put("title", appInfo == null ? null : appInfo.appName)
                    .put("imageUrl", appInfo == null ? null : appInfo.icon).toString();
            // The share result is only logged; nothing is shown to the user.
            new ShareController(args, 0, (callbackId, result) -> AppBrandLogger.i("Container", "menu share", result)).invoke();
        });
        item(R.string.microapp_m_add_short_cut,
                () -> AppbrandApplicationImpl.getInstance().getService(ShortcutService.class).addShortcut(activity));
        // The more-games item is listed only when an entrance exists, and adding it shifts the
        // index of every item after it.
        if (MoreGameManager.inst().getMoreGameEntrance() != null) {
            item(R.string.microapp_g_more_game_title, () -> MoreGameManager.inst().onV2EntranceTrigger("menu"));
        }
        item(R.string.microapp_m_settings, () -> activity.startActivity(new Intent(activity, SubscriptionSettingsActivity.class)));
        // FaqIntentHelper may return no intent, and then the tap does nothing.
        item(R.string.microapp_m_feedback_faq_list_title, () -> {
            Intent faq = FaqIntentHelper.createIntent(activity, 0, AppbrandContext.getInst().getInitParams(), AppbrandApplicationImpl.getInstance().getAppInfo());
            if (faq != null) {
                activity.startActivity(faq);
            }
        });
        // The debug-mode item appears only for local-test builds or while remote debugging is on.
        if (AppBrandUtils.isLocalTest() || DebugManager.getInstance().remoteDebug) {
            item(R.string.microapp_m_debug_mode, () -> activity.startActivity(ProjectSettingsActivity.createIntent(activity)));
        }
        item(R.string.microapp_m_restart_game, () -> {
            AppbrandApplicationImpl app = AppbrandApplicationImpl.getInstance();
            AppInfoEntity appInfo = app.getAppInfo();
            // Without app info or a launch parameter the tap does nothing; otherwise an mp_restart
            // event, marked as coming from the menu, is sent before the restart.
            if (appInfo != null && app.getLaunchParam() != null) {
                new AppEventBuilder("mp_restart").putParam("user_action", "menu").send();
                AppLauncher.restart(appInfo.appId, app.getLaunchParam());
            }
        });
        DialogSizeUtils.showActionSheet(activity, labels.toArray(new String[0]), (dialog, which) -> {
            // A negative index runs nothing; any other index selects from actions, which item
            // keeps in step with labels.
            if (which >= 0) {
                actions.get(which).run();
            }
        });
    }

    /**
     * Adds the label and the action together, so the two lists stay aligned by index for the
     * sheet's callback.
     */
    private void item(int textId, Runnable action) {
        labels.add(activity.getString(textId));
        actions.add(action);
    }
}
