/*
 * Turns a confirm-dialog confirmation into a result callback carrying the string "1".
 */
package com.bytedance.bdp;

import com.tt.miniapp.view.dialog.ConfirmDialog;
import com.tt.miniapphost.listener.ResultCallback;

public class ConfirmCallbackAdapter implements ConfirmDialog.OnConfirmListener
{
    public final ResultCallback callback;
    
    public ConfirmCallbackAdapter(final HostContext dialogOwner, final ResultCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onConfirm() {
        final ResultCallback callback = this.callback;
        // With a null callback, confirming does nothing.
        if (callback != null) {
            callback.onResult(String.valueOf(1));
        }
    }
}
