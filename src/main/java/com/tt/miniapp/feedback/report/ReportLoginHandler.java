/*
 * Reacts to each outcome of a login started for a report. On success it reads the login state
 * again and runs the stored runnable only if that state shows a logged-in user with an id;
 * otherwise it logs an error. Login not supported is logged, host login start sets a flag on the
 * fragment, and failure or deferral do nothing.
 */
package com.tt.miniapp.feedback.report;

import android.text.TextUtils;

import com.tt.miniapp.manager.AppInfoUtils;
import com.tt.miniapp.manager.UserInfo2;
import com.tt.miniapphost.AppBrandLogger;

public class ReportLoginHandler implements AppInfoUtils.LoginListener {

    public final ReportFragment fragment;
    public final Runnable runnable;

    public ReportLoginHandler(ReportFragment fragment, Runnable runnable) {
        this.fragment = fragment;
        this.runnable = runnable;
    }

    @Override
    public void onLoginSucceeded() {
        // The success callback alone is not relied on; the state is read again so the runnable
        // only runs for a user with a non-empty id.
        UserInfo2 userInfo = AppInfoUtils.getLoginState();
        if (userInfo.isLogin && !TextUtils.isEmpty(userInfo.userId)) {
            this.runnable.run();
        } else {
            AppBrandLogger.e("ReportFragment", new Object[]{"requestLogin: loginSucceed bug no userId"});
        }
    }

    @Override
    public void onLoginFailed(String error) {
    }

    @Override
    public void onLoginNotSupported() {
        AppBrandLogger.e("ReportFragment", new Object[]{"onLoginUnSupport:"});
    }

    @Override
    public void onLoginDeferred() {
    }

    @Override
    public void onHostLoginStarted() {
        ReportFragment.setHostLoginTriggered(this.fragment, true);
    }
}
