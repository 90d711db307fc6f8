/*
 * Shows the exit confirmation for the running game and runs the caller's exit action only when the
 * user accepts. One shared instance serves all callers and keeps no state of its own.
 */
package com.bytedance.bdp;

import android.app.Activity;

import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.host.HostBridge;
import com.tt.minigame.R;

/**
 * The extra confirmation a game asks for before it is left (ExitConfirmConfig): the user is
 * warned that the game's progress may be lost.
 */
public final class ExitConfirmManager {
    private static final ExitConfirmManager INSTANCE = new ExitConfirmManager();

    public static ExitConfirmManager getInstance() {
        return INSTANCE;
    }

    /** Runs onConfirm once the user confirms; byBack tells a Back press from the close button. */
    public void showConfirm(boolean byBack, final Runnable onConfirm) {
        Activity activity = AppbrandContext.getInst().getCurrentActivity();
        // With no activity to show the dialog on, the exit goes ahead at once, with neither the
        // dialog nor its show event.
        if (activity == null) {
            onConfirm.run();
            return;
        }
        // The show event is sent before the dialog opens, so it counts shows, not confirmations.
        new AppEventBuilder("mp_exit_confirm_show").putParam("exit_type", byBack ? "back" : "btn").send();
        HostBridge.getInstance().showModal(activity, null, null, activity.getString(R.string.microapp_g_exit_confirm_msg), true,
                activity.getString(R.string.microapp_g_exit_cancel), null, activity.getString(R.string.microapp_g_exit_confirm), null,
                data -> {
                    // Only an Integer 1 from the modal runs onConfirm; any other answer leaves the
                    // game open.
                    if (Integer.valueOf(1).equals(data)) {
                        onConfirm.run();
                    }
                });
    }
}
