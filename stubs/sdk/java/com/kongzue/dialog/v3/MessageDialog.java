// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), which no registry serves: real android Dialogs.
// A message with an OK button and optional cancel button; a button listener returning true keeps it open.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class MessageDialog extends BaseDialog {
    private OnDialogButtonClickListener onOkButtonClickListener;
    private OnDialogButtonClickListener onCancelButtonClickListener;

    private MessageDialog(Context context) {
        super(context);
    }

    public static MessageDialog show(Context context, String title, String message) {
        return show(context, title, message, "确定", null);
    }

    public static MessageDialog show(Context context, String title, String message, String okButton) {
        return show(context, title, message, okButton, null);
    }

    /**
     * Builds a platform AlertDialog whatever DialogSettings.style says, unlike DialogV3, which
     * lays out its own message box in the chosen style.
     */
    public static MessageDialog show(Context context, String title, String message, String okButton, String cancelButton) {
        final MessageDialog md = new MessageDialog(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(okButton, null);
        if (cancelButton != null) {
            builder.setNegativeButton(cancelButton, null);
        }
        final AlertDialog alert = builder.create();
        alert.setOnShowListener(di -> {
            md.wire(alert.getButton(DialogInterface.BUTTON_POSITIVE), true);
            md.wire(alert.getButton(DialogInterface.BUTTON_NEGATIVE), false);
        });
        md.attach(alert);
        return md;
    }

    private void wire(View button, final boolean ok) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(v -> {
            OnDialogButtonClickListener l = ok ? onOkButtonClickListener : onCancelButtonClickListener;
            if (l == null || !l.onClick(MessageDialog.this, v)) {
                doDismiss();
            }
        });
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        onOkButtonClickListener = listener;
        return this;
    }

    public MessageDialog setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        onCancelButtonClickListener = listener;
        return this;
    }
}
