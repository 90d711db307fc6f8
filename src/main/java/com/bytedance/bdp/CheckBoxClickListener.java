/*
 * Handles clicks on another view by reporting each click to the applog tracker and then clicking
 * the held check box, so the box toggles as if it had been tapped.
 */
package com.bytedance.bdp;

import android.view.View;
import android.widget.CheckBox;

public class CheckBoxClickListener implements View.OnClickListener {
  public final CheckBox checkBox;
  public CheckBoxClickListener(HostContext context, CheckBox checkBox) {
    this.checkBox = checkBox;
  }

  @Override
  public void onClick(View sender) {
    com.bytedance.applog.tracker.Tracker.onClick(sender);
    checkBox.performClick();
  }
}
