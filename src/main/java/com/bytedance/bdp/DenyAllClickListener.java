/*
 * Click handler for the deny-all button of a permission dialog. It marks every requested
 * permission type as denied, passes the results to the listener and then closes the dialog.
 */
package com.bytedance.bdp;

import android.app.Dialog;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Set;

public class DenyAllClickListener implements View.OnClickListener {

    public final LinkedHashMap authItems;
    public final LinkedHashMap denyResults;
    public final IndexedStringMapListener callback;
    public final Dialog dialog;

    public DenyAllClickListener(PermissionSession permissionSession, LinkedHashMap authItems, LinkedHashMap denyResults,
                                IndexedStringMapListener callback, Dialog dialog) {
        this.authItems = authItems;
        this.denyResults = denyResults;
        this.callback = callback;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        com.bytedance.applog.tracker.Tracker.onClick(view);
        //拒绝全部
        Set<Integer> types = authItems.keySet();
        for (Integer type : types) {
            denyResults.put(type, "auth deny");
        }
        callback.onAdded(denyResults);
        dialog.dismiss();
    }
}
