/*
 * Handles the deny button of a permission dialog: it sets every key already in the auth map to the
 * deny-without-asking marker, hands the whole map to the listener, and then closes the dialog.
 */
package com.bytedance.bdp;

import android.app.Dialog;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class DenyAuthClickListener implements View.OnClickListener {
  public final LinkedHashMap authMap;
  public final IndexedStringMapListener callback;
  public final Dialog dialog;

  public DenyAuthClickListener(PermissionSession session, LinkedHashMap map, IndexedStringMapListener listener, Dialog authDialog) {
    this.authMap = map;
    this.callback = listener;
    this.dialog = authDialog;
  }

  @Override
  public void onClick(View view) {
    com.bytedance.applog.tracker.Tracker.onClick(view);

    for (Map.Entry m : (Set<Map.Entry>) this.authMap.entrySet()) {
        Object obj = m.getKey();
        this.authMap.put(obj, "auth:deny:no_ask");
    }

    this.callback.onAdded(this.authMap);
    this.dialog.dismiss();
  }
}
