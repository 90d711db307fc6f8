/*
 * Runnable that dismisses the dialog it was built with when it runs.
 */
package com.bytedance.bdp;

import android.app.Dialog;

public class DialogDismissTask
        implements Runnable {
    public final Dialog dialog;

    public DialogDismissTask(FollowDialogHost host, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
