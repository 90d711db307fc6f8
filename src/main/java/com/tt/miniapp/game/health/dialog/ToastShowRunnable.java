/*
 * Caps the width of a VerifyInputDialog's toast, fades it in and schedules its hiding. The dialog
 * posts this runnable after setting the toast text.
 */
package com.tt.miniapp.game.health.dialog;

import android.view.View;

import com.tt.miniapphost.util.DisplayUtil;

public class ToastShowRunnable implements Runnable {
    public final VerifyInputDialog dialog;

    public ToastShowRunnable(VerifyInputDialog paramVerifyInputDialog) {
        this.dialog = paramVerifyInputDialog;
    }

    public void run() {
        View view = VerifyInputDialog.getToastView(this.dialog);
        if (view == null)
            return;
        int i = (int)DisplayUtil.dip2Px(view.getContext(), 168.0F);
        if (view.getMeasuredWidth() > i) {
            view.getLayoutParams().width = i;
            view.requestLayout();
        }
        view.clearAnimation();
        view.startAnimation(VerifyInputDialog.getFadeInAnimation(this.dialog));
        // Cancelling the pending hide restarts the timer when a toast is shown again. With the
        // dialog's 500 ms fade-in, the hide runs 1500 ms after the start.
        view.removeCallbacks(VerifyInputDialog.getHideToastRunnable(this.dialog));
        view.postDelayed(VerifyInputDialog.getHideToastRunnable(this.dialog), VerifyInputDialog.getFadeInAnimation(this.dialog).getDuration() + 1000L);
    }
}
