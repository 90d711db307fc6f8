/*
 * Binds MoveableTimerView's five view fields by resource id from a source view, failing when any
 * required view is missing or has the wrong type. unbind clears those fields and drops the target,
 * so a second unbind throws.
 */
package com.obbevel.mygold;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.welsazo.niu.R;

public class MoveableTimerView_ViewBinding implements Unbinder {
  public MoveableTimerView target;

  @UiThread
  public MoveableTimerView_ViewBinding(MoveableTimerView target, View source) {
    this.target = target;

    target.imageLoading = Utils.findRequiredViewAsType(source, R.id.image_loading, "field 'imageLoading'", LottieAnimationView.class);
    target.completeView = Utils.findRequiredViewAsType(source, R.id.image_complete, "field 'completeView'", LottieAnimationView.class);
    target.nlView = Utils.findRequiredViewAsType(source, R.id.image_nl, "field 'nlView'", LottieAnimationView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.redPackage = Utils.findRequiredViewAsType(source, R.id.red_package, "field 'redPackage'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    MoveableTimerView target = this.target;
    // target is null only after an earlier unbind, which makes a repeated call an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer refers to the view.
    this.target = null;

    target.imageLoading = null;
    target.completeView = null;
    target.nlView = null;
    target.textView = null;
    target.redPackage = null;
  }
}
