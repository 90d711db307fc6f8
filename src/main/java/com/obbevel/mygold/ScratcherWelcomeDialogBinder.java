/*
 * Binds the scratch-card welcome dialog: the title and message come from the draw result, and the
 * play-now button leaves the scratch screen.
 */
package com.obbevel.mygold;

import android.view.View;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.welsazo.niu.R;
import com.kongzue.dialog.v3.CustomDialog;
import com.obbevel.mygold.service.GuaGuaKaServiceBackend;

public class ScratcherWelcomeDialogBinder implements CustomDialog.OnBindView {
    public final GuaGuaKaActivity activity;
    /**
     * Supplies the title and message text and must be non-null when onBind runs.
     */
    public final GuaGuaKaServiceBackend.LotteryDrawRes drawResult;

    public ScratcherWelcomeDialogBinder(GuaGuaKaActivity activity, GuaGuaKaServiceBackend.LotteryDrawRes drawResult) {
        this.activity = activity;
        this.drawResult = drawResult;
    }

    @Override
    public void onBind(final CustomDialog dialog, View view) {
        TextView title = view.findViewById(R.id.dlg_welcome_scratcher_flow_title);
        title.setText(drawResult.title);
        TextView note = view.findViewById(R.id.dlg_welcome_scratcher_flow_steps);
        note.setText(drawResult.message);
        View playNow = view.findViewById(R.id.dlg_welcome_scratcher_flow_play_now);
        playNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracker.onClick records the click first. Then the effect view is hidden and
                // rotateAnimator cancelled, before the dialog is dismissed and the activity
                // finished.
                Tracker.onClick(v);
                activity.effectView.setVisibility(View.INVISIBLE);
                activity.rotateAnimator.cancel(); // stop animation when user leave
                dialog.doDismiss();
                activity.finish();
            }
        });
    }


}
