package com.bytedance.bdp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.miniapp.R;
import com.tt.miniapp.debug.DebugManager;
import com.tt.miniapp.game.more.MoreGameManager;
import com.tt.miniapp.settings.ProjectSettingsActivity;
import com.tt.miniapp.shortcut.ShortcutService;
import com.tt.miniapp.subscribe.SubscriptionSettingsActivity;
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
    private final Dialog dialog;

    private Container(Activity activity) {
        this.activity = activity;
        this.dialog = new Dialog(activity);
    }

    public static Container create(Activity activity) {
        return new Container(activity);
    }

    public void show() {
        LinearLayout sheet = new LinearLayout(activity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        sheet.addView(item(R.string.microapp_m_share, () -> {
            AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
            String args = new SandboxJsonObject().put("channel", "article").put("title", appInfo == null ? null : appInfo.appName)
                    .put("imageUrl", appInfo == null ? null : appInfo.icon).toString();
            new ShareController(args, 0, (callbackId, result) -> AppBrandLogger.i("Container", "menu share", result)).invoke();
        }));
        sheet.addView(item(R.string.microapp_m_add_short_cut,
                () -> AppbrandApplicationImpl.getInstance().getService(ShortcutService.class).addShortcut(activity)));
        if (MoreGameManager.inst().getMoreGameEntrance() != null) {
            sheet.addView(item(R.string.microapp_g_more_game_title, () -> MoreGameManager.inst().onV2EntranceTrigger("menu")));
        }
        sheet.addView(item(R.string.microapp_m_settings, () -> activity.startActivity(new Intent(activity, SubscriptionSettingsActivity.class))));
        sheet.addView(item(R.string.microapp_m_feedback_faq_list_title, () -> {
            Intent faq = FaqIntentHelper.createIntent(activity, 0, AppbrandContext.getInst().getInitParams(), AppbrandApplicationImpl.getInstance().getAppInfo());
            if (faq != null) {
                activity.startActivity(faq);
            }
        }));
        if (AppBrandUtils.isLocalTest() || DebugManager.getInstance().remoteDebug) {
            sheet.addView(item(R.string.microapp_m_debug_mode, () -> activity.startActivity(ProjectSettingsActivity.createIntent(activity))));
        }
        sheet.addView(item(R.string.microapp_m_restart_game, () -> {
            AppbrandApplicationImpl app = AppbrandApplicationImpl.getInstance();
            AppInfoEntity appInfo = app.getAppInfo();
            if (appInfo != null && app.getLaunchParam() != null) {
                new AppEventBuilder("mp_restart").putParam("user_action", "menu").send();
                AppLauncher.restart(appInfo.appId, app.getLaunchParam());
            }
        }));
        sheet.addView(item(R.string.microapp_m_more_menu_cancel, null));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(sheet);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView item(int textId, final Runnable action) {
        TextView view = new TextView(activity);
        view.setText(textId);
        view.setTextColor(0xFF222222);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(v -> {
            dialog.dismiss();
            if (action != null) {
                action.run();
            }
        });
        return view;
    }
}
