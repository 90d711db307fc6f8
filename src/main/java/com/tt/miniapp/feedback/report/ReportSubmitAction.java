/*
 * Task that, while the fragment is still valid, starts a login through AppInfoUtils with the
 * fragment's login callback and login activity, passing null as the second argument.
 */
package com.tt.miniapp.feedback.report;

import com.bytedance.bdp.Task;
import com.tt.miniapp.manager.AppInfoUtils;

public class ReportSubmitAction implements Task {

    public final ReportFragment fragment;

    public ReportSubmitAction(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        if (!ReportFragment.isFragmentInvalid(this.fragment)) {
            AppInfoUtils.login(ReportFragment.getLoginCallback(this.fragment), null, ReportFragment.getLoginActivity(this.fragment));
        }

    }
}
