/*
 * Handles a tap on the dialog's cancel button. It reports the click to the tracker, calls the
 * optional callback's cancel, then starts the shared exit animation, whose end listener dismisses
 * the dialog.
 */
package com.tt.miniapp.shortcut.dialog;

import android.animation.AnimatorSet;
import android.view.View;

import com.bytedance.applog.tracker.Tracker;

public final class CancelClickListener implements View.OnClickListener {
  public final ShortcutDialogHelper.ShortcutDialogCallback callback;
  public final AnimatorSet animatorSet;

  public CancelClickListener(ShortcutDialogHelper.ShortcutDialogCallback callback, AnimatorSet set) {
    this.callback = callback;
    animatorSet = set;
  }

  @Override
  public void onClick(View v) {
    Tracker.trackClick(v);
    if (callback != null) {
      callback.cancel();
    }
    // Runs even when callback is null, so the dialog still closes.
    animatorSet.start();
  }
}
