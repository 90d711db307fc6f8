/*
 * Responds to a click on the plagiarism entry: it records the click, hides the soft keyboard and
 * after 100 ms shows a tip dialog with the plagiarism description and options. A pending flag on
 * the fragment is set on click and cleared just before the dialog is shown, so clicks in between
 * are ignored.
 */
package com.tt.miniapp.feedback.report;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.bdp.ThreadUtils;
import com.tt.miniapp.R;
import com.tt.miniapp.util.BitmapDecoder;
import com.tt.miniapphost.util.DisplayUtil;

public class ReportPlagiarismClickListener implements View.OnClickListener {
    public final ReportFragment fragment;

    public ReportPlagiarismClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        com.bytedance.applog.tracker.Tracker.onClick(view);
        // A second click within the 100 ms delay finds the flag set and does nothing, so only one
        // dialog is queued.
        if (!ReportFragment.isTipPending(this.fragment)) {
            ReportFragment.setTipPending(this.fragment, true);
            BitmapDecoder.hideSoftKeyboard(ReportFragment.getInputView(this.fragment), ReportFragment.getHostActivity(this.fragment));
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ReportFragment.setTipPending(fragment, false);
                    // The host activity is cast to FragmentActivity to show the dialog, so this
                    // path needs a FragmentActivity host.
                    ReportTipDialog.newInstance(DisplayUtil.getString(R.string.microapp_m_report_tip_plagiarize_desc), ReportConfig.getPlagiarizeOptions(), 100).show((FragmentActivity) ReportFragment.getHostActivity(fragment));
                }
            }, 100L);
        }
    }
}
