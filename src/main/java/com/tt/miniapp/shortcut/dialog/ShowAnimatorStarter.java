/*
 * Starts the entry animation when the dialog window is shown, so the scale-and-fade plays on
 * visible content.
 */
package com.tt.miniapp.shortcut.dialog;

import android.animation.AnimatorSet;
import android.content.DialogInterface;

/**
 * 启动弹窗显示动画
 */
public final class ShowAnimatorStarter implements DialogInterface.OnShowListener {

  public final AnimatorSet animatorSet;

  public ShowAnimatorStarter(AnimatorSet set) {
    this.animatorSet = set;
  }

  @Override
  public void onShow(DialogInterface dialog) {
    animatorSet.start();
  }
}
