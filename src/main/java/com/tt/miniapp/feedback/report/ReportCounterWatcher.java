/*
 * Shows the input field's current length over a fixed 200 in a counter view after every edit.
 */
package com.tt.miniapp.feedback.report;

import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

public class ReportCounterWatcher extends ScrollableEditText.SimpleTextWatcher {
    public final TextView counter;
    public final EditText input;

    public ReportCounterWatcher(ReportFragment fragment, TextView counter, EditText input) {
        this.counter = counter;
        this.input = input;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Counts the whole field rather than the Editable passed in; 57 characters show "57/200".
        // The fragment argument is not stored.
        this.counter.setText(this.input.getText().toString().length() + "/200");
    }
}
