/*
 * Enables the report fragment's submit button only while its content field exists and holds text,
 * checking again after every edit.
 */
package com.tt.miniapp.feedback.report;

import android.text.Editable;
import android.text.TextUtils;

public class ReportContentWatcher extends ScrollableEditText.SimpleTextWatcher {

    public final ReportFragment fragment;

    public ReportContentWatcher(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The null check runs before getText, so a missing content field disables the button
        // instead of throwing.
        ReportFragment.getSubmitButton(this.fragment).setEnabled(ReportFragment.getContentEditText(this.fragment) != null && !TextUtils.isEmpty(ReportFragment.getContentEditText(this.fragment).getText().toString()));
    }
}
