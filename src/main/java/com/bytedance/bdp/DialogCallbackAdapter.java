/*
 * Turns a dialog action into a ResultCallback result, reporting "0" when the action fires.
 */
package com.bytedance.bdp;

import com.tt.miniapp.view.dialog.DialogHelper;
import com.tt.miniapphost.listener.ResultCallback;

public class DialogCallbackAdapter implements DialogHelper.ActionCallback {
    public final ResultCallback callback;

    public DialogCallbackAdapter(HostContext dialogController, ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override // com.tt.miniapp.view.dialog.DialogHelper.ActionCallback
    public void onAction() {
        // A null callback makes the action do nothing; otherwise the result is the string "0" from
        // String.valueOf(0).
        ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onResult(String.valueOf(0));
        }
    }
}
