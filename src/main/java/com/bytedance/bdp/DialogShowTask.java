/*
 * Runnable that shows the dialog which PublishDialog.getDialog returns for the wrapped
 * PublishDialog.
 */
package com.bytedance.bdp;

public class DialogShowTask implements Runnable {

  private final PublishDialog dialog;
  public DialogShowTask(PublishDialog alertDialog) {
    dialog = alertDialog;
  }

  @Override
  public void run() {
    PublishDialog.getDialog(dialog).show();
  }
}
