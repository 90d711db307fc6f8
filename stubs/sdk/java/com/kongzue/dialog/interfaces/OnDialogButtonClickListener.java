// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), which no registry serves: real android Dialogs.
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnDialogButtonClickListener {
    /** @return true to keep the dialog open after the click. */
    boolean onClick(BaseDialog baseDialog, View v);
}
