/*
 * Click handler for a keyboard confirm button. It records and logs the click, then passes the
 * input field to the controller's confirm handling. After that it hides the keyboard unless
 * keepOpen was set.
 */
package com.tt.miniapp.msg;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.tt.miniapphost.AppBrandLogger;

public class KeyboardConfirmListener implements View.OnClickListener {
    public final ApiKeyboardCtrl controller;
    public final EditText input;
    public final boolean keepOpen;
    public final Activity activity;

    public KeyboardConfirmListener(ApiKeyboardCtrl controller, EditText input, boolean keepOpen, Activity activity) {
        this.controller = controller;
        this.input = input;
        this.keepOpen = keepOpen;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Tracking runs first, so the click is recorded even if the confirm step then throws.
        com.bytedance.applog.tracker.Tracker.onClick(view);
        AppBrandLogger.i("tma_ApiKeyboardCtrl", "键盘确认按钮点击");
        ApiKeyboardCtrl.handleConfirm(this.controller, this.input);
        // handleConfirm always runs before hideKeyboard. When keepOpen is true, only the confirm
        // step happens.
        if (!this.keepOpen) {
            ApiKeyboardCtrl.hideKeyboard(this.controller, this.input, this.activity);
        }
    }
}
