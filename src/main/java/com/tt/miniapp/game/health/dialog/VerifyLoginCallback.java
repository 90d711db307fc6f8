/*
 * Receives the login outcomes for a verification started by startLoginVerify, and keeps the
 * prompt, its flag and the caller's dismiss action. On success it closes the prompt on the UI
 * thread, runs the dismiss action, clears the flag and sets pendingGuide. If login is not
 * supported, it closes the prompt, shows a toast and confirms exit two seconds later.
 * onHostLoginStarted arms the helper's wait flag so handleLoginResult forwards the activity
 * result.
 */
package com.tt.miniapp.game.health.dialog;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.bdp.MonitorReporter;
import com.bytedance.bdp.ThreadUtils;
import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.miniapp.manager.AppInfoUtils;
import com.tt.miniapp.manager.UserInfo2;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.host.HostBridge;
import com.tt.minigame.R;

public class VerifyLoginCallback implements AppInfoUtils.LoginListener {

    public final AntiAddictionDialogHelper owner;
    public final AbsDialog dialog;
    public final byte dialogFlag;
    public final Runnable onDismiss;
    public final FragmentActivity activity;
    public final UserInfo2 loginInfo;

    public VerifyLoginCallback(AntiAddictionDialogHelper owner, AbsDialog dialog, byte dialogFlag, Runnable onDismiss, FragmentActivity activity, UserInfo2 loginInfo) {
        this.owner = owner;
        this.dialog = dialog;
        this.dialogFlag = dialogFlag;
        this.onDismiss = onDismiss;
        this.activity = activity;
        this.loginInfo = loginInfo;
    }

    @Override
    public void onLoginSucceeded() {
        AppBrandLogger.i("Anti-DialogHelper", "onLoginSuccess");
        ThreadUtils.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                dialog.dismissAllowingStateLoss();
                // runOnDismiss runs onDismiss and clears the flag, unless exit was confirmed.
                AntiAddictionDialogHelper.runOnDismiss(owner, dialogFlag, onDismiss);
                // the next verify guide goes straight to the input dialog
                AntiAddictionDialogHelper.setPendingGuide(owner, true);
            }
        });
    }

    /**
     * Deferred and failed logins only log; the prompt stays open and its flag stays set.
     */
    @Override
    public void onLoginDeferred() {
        AppBrandLogger.e("Anti-DialogHelper", "onLoginWhenBackground");
    }

    @Override
    public void onLoginNotSupported() {
        AppBrandLogger.e("Anti-DialogHelper", "onLoginUnSupport");
        ThreadUtils.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                dialog.dismissAllowingStateLoss();
                HostBridge.getInstance().showToast(activity, null
                    , activity.getString(R.string.microapp_g_health_vi_res_exp), 0, null);
            }
        });
        // Posted separately from the UI runnable, so exit is confirmed 2000 ms after the dismissal
        // and toast are queued.
        ThreadUtils.postDelayed(new Runnable() {

            @Override
            public void run() {
                AntiAddictionDialogHelper.confirmExit();
            }
        }, 2000l);

        // Reported with code -3, distinct from -1 and -2 used by the helper.
        MonitorReporter.report("mp_anti_addiction_exception", -3, AppBrandUtils.buildUserInfo(loginInfo).build());
    }

    @Override
    public void onLoginFailed(String error) {
        AppBrandLogger.e("Anti-DialogHelper", "onLoginFail");
    }

    @Override
    public void onHostLoginStarted() {
        AntiAddictionDialogHelper.setWaitingLogin(owner, true);
        AppBrandLogger.i("Anti-DialogHelper", "onTriggerHostClientLogin");
    }
}
