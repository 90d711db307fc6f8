/*
 * A Task that submits verification data through AntiAddictionMgr. It sends the dialog's stored uid
 * and source together with the uid, start type and completion callback given at construction.
 */
package com.tt.miniapp.game.health.dialog;

import com.bytedance.bdp.Task;
import com.tt.miniapp.game.health.AntiAddictionMgr;
import com.tt.miniapp.game.health.TaskOwner;

public class VerifySubmitTask implements Task {

    public final VerifyInputDialog dialog;
    public final String uid;
    public final String startType;
    public final TaskOwner.Completion callback;

    public VerifySubmitTask(VerifyInputDialog dialog, String uid, String startType, TaskOwner.Completion callback) {
        this.dialog = dialog;
        this.uid = uid;
        this.startType = startType;
        this.callback = callback;
    }


    @Override
    public void execute() {
        AntiAddictionMgr.inst().submitVerifyInfo(VerifyInputDialog.getUid(dialog), uid, startType, VerifyInputDialog.getFrom(dialog), callback);
    }
}
