// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), which no registry serves: real android Dialogs.
package com.kongzue.dialog.interfaces;

public interface OnBackClickListener {
    /** @return true when the back key was handled and the dialog stays open. */
    boolean onBackClick();
}
