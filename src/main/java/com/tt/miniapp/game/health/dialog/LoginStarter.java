/*
 * A Runnable that starts a login for a helper. It reads the helper's listener when it runs, so it
 * uses the listener that startLoginVerify installed just before posting it.
 */
package com.tt.miniapp.game.health.dialog;

import androidx.fragment.app.FragmentActivity;

import com.tt.miniapp.manager.AppInfoUtils;

public class LoginStarter implements Runnable {

    public final AntiAddictionDialogHelper owner;
    public final FragmentActivity activity;

    public LoginStarter(AntiAddictionDialogHelper owner, FragmentActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        AppInfoUtils.login(AntiAddictionDialogHelper.getLoginListener(owner), null, activity);
    }
}
