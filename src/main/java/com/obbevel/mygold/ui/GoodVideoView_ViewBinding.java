/*
 * ButterKnife binding that, given the view to search, finds each annotated child of GoodVideoView
 * by id and stores it in the matching field. unbind clears those fields and the reference to the
 * target.
 */
package com.obbevel.mygold.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.welsazo.niu.R;
import com.obbevel.mygold.video.IjkVideoView;

public class GoodVideoView_ViewBinding implements Unbinder {
  public GoodVideoView target;

  @UiThread
  public GoodVideoView_ViewBinding(GoodVideoView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'videoView'", IjkVideoView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingView'", LottieAnimationView.class);
    target.imgThumbView = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'imgThumbView'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceView'", TextView.class);
    target.oriPriceView = Utils.findRequiredViewAsType(source, R.id.ori_price, "field 'oriPriceView'", TextView.class);
    target.good = Utils.findRequiredView(source, R.id.good, "field 'good'");
    target.ticket = Utils.findRequiredViewAsType(source, R.id.ticket, "field 'ticket'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodVideoView target = this.target;
    // The target reference is cleared before the fields are nulled, so this binding no longer
    // holds the view.
    this.target = null;

    target.videoView = null;
    target.loadingView = null;
    target.imgThumbView = null;
    target.image = null;
    target.titleView = null;
    target.priceView = null;
    target.oriPriceView = null;
    target.good = null;
    target.ticket = null;
  }
}
