/*
 * Ties a check box to an icon and a text view: checking shows the icon and enables the text,
 * unchecking hides the icon and disables the text.
 */
package com.bytedance.bdp;

import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

public class CheckedVisibilityListener implements CompoundButton.OnCheckedChangeListener {
  public final ImageView checkedIcon;
  
  public final TextView dependentView;
  
  public CheckedVisibilityListener(HostContext paramHostContext, ImageView paramImageView, TextView paramTextView) {
    this.checkedIcon = paramImageView;
    this.dependentView = paramTextView;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
    // Reports the toggle to the applog tracker before the views change.
    com.bytedance.applog.tracker.Tracker.onCheckedChanged(paramCompoundButton, paramBoolean);
    if (paramBoolean) {
      this.checkedIcon.setVisibility(0);
      this.dependentView.setEnabled(true);
      return;
    } 
    // 4 is View.INVISIBLE, so the icon keeps its layout space; 0 above is View.VISIBLE.
    this.checkedIcon.setVisibility(4);
    this.dependentView.setEnabled(false);
  }
}
