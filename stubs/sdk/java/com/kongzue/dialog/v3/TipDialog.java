// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), which no registry serves: real android Dialogs.
// Tip/wait dialogs: one shows at a time; the static dismiss() closes the current one.
package com.kongzue.dialog.v3;

import android.content.Context;

import com.kongzue.dialog.util.BaseDialog;

public class TipDialog extends BaseDialog {
    protected static TipDialog current;

    protected TipDialog(Context context) {
        super(context);
    }

    public static void dismiss() {
        TipDialog d = current;
        current = null;
        if (d != null) {
            d.doDismiss();
        }
    }
}
