/*
 * Delivers the outcome of a verification submit back to its input dialog. Both outcomes return
 * early for an invalid dialog; otherwise they reset the submit state to 1 and show a toast. On
 * success the dialog also closes after a delay that outlasts the toast animations.
 */
package com.tt.miniapp.game.health.dialog;

import com.bytedance.bdp.ThreadUtils;
import com.tt.miniapp.game.health.TaskOwner;
import com.tt.minigame.R;

public class VerifyResultCallback implements TaskOwner.Completion {

    public final VerifyInputDialog dialog;

    public VerifyResultCallback(VerifyInputDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public String getVerifyType() {
        // A source of "duration" maps to "normal"; any other source, including "payment" or null,
        // maps to "payment".
        return "duration".equals(VerifyInputDialog.getFrom(dialog)) ? "normal" : "payment";
    }

    @Override
    public void onFail(String msg) {
        if (dialog.isInvalid(true)) {
            return;
        }
        VerifyInputDialog.updateSubmitState(dialog, 1);
        VerifyInputDialog.displayToast(dialog, msg);
    }

    @Override
    public void onSuccess() {
        if (dialog.isInvalid(true)) {
            return;
        }
        VerifyInputDialog.updateSubmitState(dialog, 1);
        VerifyInputDialog.displayToast(dialog, dialog.getString(R.string.microapp_g_health_vi_res_succeed));

        // Example: a 300 ms fade-in and a 300 ms fade-out give 1000 + 300 + 300 = 1600 ms before
        // dismissal.
        long delay = 1000l + VerifyInputDialog.getFadeInAnimation(dialog).getDuration() + VerifyInputDialog.getFadeOutAnimation(dialog).getDuration();
        ThreadUtils.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Checked again because the dialog may have become invalid during the delay.
                if (dialog.isInvalid(false)) {
                    return;
                }
                dialog.dismissAllowingStateLoss();
            }
        }, delay);
    }
}
