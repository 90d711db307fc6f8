/*
 * Receives the result of a follow-state check for an action dialog: success stores the followed
 * flag on the dialog and redraws its follow button, while failure only writes a debug log.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.AppBrandLogger;

public class FollowSyncCallback implements FollowStateChecker.FollowStateCallback {


  public final ActionDialog owner;

  public FollowSyncCallback(ActionDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onFailure(Throwable throwable) {
    AppBrandLogger.d("MicroGameFollowDialog", "requestAndSyncFollowState sync failed");
  }

  @Override
  public void onSuccess(boolean isFollowed) {
    ActionDialog.setFollowed(owner, isFollowed);
    ActionDialog.refreshFollowButton(owner);
  }
}
