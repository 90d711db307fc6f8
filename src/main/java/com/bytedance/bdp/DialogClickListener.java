/*
 * Click handler for an ActionDialog: it records the click with the applog Tracker, dismisses the
 * dialog, then runs the dialog's action listener if one is set.
 */
package com.bytedance.bdp;

import android.view.View;

public class DialogClickListener
  implements View.OnClickListener
{
  public final ActionDialog dialog;
  
  public DialogClickListener(ActionDialog paramActionDialog)
  {
    this.dialog = paramActionDialog;
  }
  
  @Override
  public void onClick(View paramView)
  {
    com.bytedance.applog.tracker.Tracker.onClick(paramView);
    this.dialog.dismiss();
    if (ActionDialog.getActionListener(this.dialog) != null) {
      ActionDialog.getActionListener(this.dialog).onAction();
    }
  }
}
