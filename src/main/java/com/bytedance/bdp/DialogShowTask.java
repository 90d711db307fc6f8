package com.bytedance.bdp;

/**
 * Runnable that shows a dialog, so showing can be posted to another thread.
 */
public class DialogShowTask implements Runnable {

  private final DialogFactory dialog;
  public DialogShowTask(DialogFactory alertDialog) {
    dialog = alertDialog;
  }

  @Override
  public void run() {
    DialogFactory.getDialog(dialog).show();
  }
}
