/*
 * Binds MainActivityV2's view fields to the views in source by id, using Butter Knife's
 * required-view lookups, which throw if a view is missing or has the wrong type. Unbinding nulls
 * every field it set, so the activity holds no views after teardown.
 */
package com.obbevel.mygold;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsazo.niu.R;
import com.obbevel.mygold.ad.NoticeBannerView;

public class MainActivityV2_ViewBinding implements Unbinder {
  private MainActivityV2 target;

  @UiThread
  public MainActivityV2_ViewBinding(MainActivityV2 target, View source) {
    this.target = target;

    // The description string names the field in the error raised when lookup or the cast fails.
    target.mainBottomLayout = Utils.findRequiredViewAsType(source, R.id.main_bottom_layout, "field 'mainBottomLayout'", LinearLayout.class);
    target.myBtn = Utils.findRequiredView(source, R.id.my, "field 'myBtn'");
    target.searchBtn = Utils.findRequiredView(source, R.id.search, "field 'searchBtn'");
    target.addVideoBtn = Utils.findRequiredView(source, R.id.addVideo, "field 'addVideoBtn'");
    target.headerBar = Utils.findRequiredView(source, R.id.headerBar, "field 'headerBar'");
    target.followBtn = Utils.findRequiredView(source, R.id.follow, "field 'followBtn'");
    target.feedBtn = Utils.findRequiredView(source, R.id.feed, "field 'feedBtn'");
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", NoticeBannerView.class);
  }

  @Override
  public void unbind() {
    MainActivityV2 target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainBottomLayout = null;
    target.myBtn = null;
    target.searchBtn = null;
    target.addVideoBtn = null;
    target.headerBar = null;
    target.followBtn = null;
    target.feedBtn = null;
    target.bannerView = null;
  }
}
