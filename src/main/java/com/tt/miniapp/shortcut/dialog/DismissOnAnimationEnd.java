package com.tt.miniapp.shortcut.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;

import com.tt.miniapphost.AppbrandContext;

/**
 * Closes the dialog once the animation it listens to has finished, by posting dismiss to the main
 * handler so it runs after this end callback returns.
 */
public final class DismissOnAnimationEnd extends AnimatorListenerAdapter {
  public final Dialog dialog;

  public DismissOnAnimationEnd(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    AppbrandContext.mainHandler.post(new Runnable() {
      @Override
      public void run() {
        dialog.dismiss();
      }
    });
  }
}
