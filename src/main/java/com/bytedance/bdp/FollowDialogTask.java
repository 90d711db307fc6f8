/*
 * Runnable that builds and shows an ActionDialog for the given activity and config. When the
 * dialog reports its action, it forwards a follow click to FollowDialogHost and then sends an
 * "mp_follow_click" app event.
 */
package com.bytedance.bdp;

import android.app.Activity;

public class FollowDialogTask implements Runnable {
  public final Activity activity;
  public final FollowDialogConfig config;
  public final boolean enabled;
  public final FollowDialogHost host;

  public FollowDialogTask(FollowDialogHost host,
      Activity activity,
      FollowDialogConfig config,
      boolean enabled) {
    this.host = host;
    this.activity = activity;
    this.config = config;
    this.enabled = enabled;
  }

  @Override
  public void run() {
    ActionDialog mActionDialog = new ActionDialog(activity, config, enabled,
        new ActionDialog.OnActionListener() {
          @Override
          public void onAction() {
            // The host's follow handling runs before the event is sent, each time the listener
            // fires.
            FollowDialogHost.onFollowClick(host, activity);
            new AppEventBuilder("mp_follow_click").send();
          }
        });
    mActionDialog.show();
  }
}
