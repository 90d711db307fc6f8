// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), which no registry serves: real android Dialogs.
// Base of all dialogs: holds the android Dialog, its cancelable flag and the back-key listener.
package com.kongzue.dialog.util;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

import com.kongzue.dialog.interfaces.OnBackClickListener;

public abstract class BaseDialog {
    protected final Context context;
    protected Dialog dialog;
    protected boolean cancelable = true;
    protected OnBackClickListener onBackClickListener;
    protected boolean dismissed;

    protected BaseDialog(Context context) {
        this.context = context;
    }

    /** Wires the flags into a newly made dialog and shows it. */
    protected void attach(Dialog d) {
        dialog = d;
        d.setCancelable(cancelable);
        d.setCanceledOnTouchOutside(cancelable);
        d.setOnKeyListener((di, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP && onBackClickListener != null
                && onBackClickListener.onBackClick());
        if (!dismissed) {
            d.show();
        }
    }

    public void doDismiss() {
        dismissed = true;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public BaseDialog setCancelable(boolean enable) {
        cancelable = enable;
        if (dialog != null) {
            dialog.setCancelable(enable);
            dialog.setCanceledOnTouchOutside(enable);
        }
        return this;
    }

    public BaseDialog setOnBackClickListener(OnBackClickListener listener) {
        onBackClickListener = listener;
        return this;
    }
}
