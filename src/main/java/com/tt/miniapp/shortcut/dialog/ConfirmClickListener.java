/*
 * Handles a tap on the dialog's confirm button. It reports the click to the tracker, calls the
 * optional callback's onConfirm, and then starts the exit animation, which dismisses the dialog
 * when it ends.
 */
package com.tt.miniapp.shortcut.dialog;

import android.animation.AnimatorSet;
import android.view.View;

import com.bytedance.applog.tracker.Tracker;

public final class ConfirmClickListener implements View.OnClickListener {
  public final ShortcutDialogHelper.ShortcutDialogCallback callback;
  public final AnimatorSet animatorSet;

  public ConfirmClickListener(ShortcutDialogHelper.ShortcutDialogCallback callback, AnimatorSet set) {
    this.callback = callback;
    animatorSet = set;
  }

  @Override
  public void onClick(View v) {
    Tracker.trackClick(v);
    if (callback != null) {
      callback.onConfirm();
    }
    animatorSet.start();
  }
}
