/*
 * Receives the user info looked up before a report is sent and picks how to submit it. If the
 * fragment is still valid and the user is logged in with a non-empty id, the report is submitted
 * at once with the captured view, params, content and contact. Otherwise the fragment is asked to
 * start a login, and the same values are submitted when the runnable given to it runs.
 */
package com.tt.miniapp.feedback.report;

import android.text.TextUtils;
import android.view.View;

import com.tt.miniapp.manager.AppInfoUtils;
import com.tt.miniapp.manager.UserInfo2;

public class ReportLoginCallback implements AppInfoUtils.UserInfoCallback {

    public final ReportFragment fragment;
    public final View view;
    public final ReportRequest.Params reportParams;
    public final String content;
    public final String contact;

    public ReportLoginCallback(ReportFragment fragment, View view, ReportRequest.Params reportParams, String content, String contact) {
        this.fragment = fragment;
        this.view = view;
        this.reportParams = reportParams;
        this.content = content;
        this.contact = contact;
    }

    @Override
    public void onUserInfoLoaded(UserInfo2 userInfo) {
        // Once the fragment is invalid, nothing is submitted and no login is requested.
        if (!ReportFragment.isFragmentInvalid(this.fragment)) {
            if (userInfo.isLogin && !TextUtils.isEmpty(userInfo.userId)) {
                ReportFragment.submitReport(this.fragment, this.view, this.reportParams, this.content, this.contact);
            } else {
                // Not logged in yet: submit once the login has succeeded
                ReportFragment.requestLogin(this.fragment, new Runnable() {

                    @Override
                    public void run() {
                        // The runnable reuses the values captured when this callback was built, so
                        // text typed during the login is not part of the report.
                        ReportFragment.submitReport(fragment, ReportLoginCallback.this.view, ReportLoginCallback.this.reportParams, ReportLoginCallback.this.content, ReportLoginCallback.this.contact);
                    }
                });
            }

        }
    }
}
