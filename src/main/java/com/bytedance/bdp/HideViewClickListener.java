/*
 * On click, logs the click with the tracker, starts the small game for the host activity
 * asynchronously, then hides the host's start-game button.
 */
package com.bytedance.bdp;

import android.view.View;

import com.bytedance.applog.tracker.Tracker;

public class HideViewClickListener implements View.OnClickListener {

  public final MiniGameActivity host;

  public HideViewClickListener(MiniGameActivity host) {
    this.host = host;
  }

  @Override
  public void onClick(View v) {
    Tracker.trackClick(v);
    MiniGameActivity.startSmallGameAsync(host);
    host.startGameButton.setVisibility(View.GONE);
  }
}
