/*
 * Assigns TimerView's four view fields from the inflated layout and sets them back to null on
 * unbind.
 */
package com.obbevel.mygold;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.welsazo.niu.R;

public class TimerView_ViewBinding implements Unbinder {
  public TimerView target;

  /**
   * findRequiredViewAsType throws if a view is missing or has the wrong type; the field string is
   * used in that error message.
   */
  @UiThread
  public TimerView_ViewBinding(TimerView target, View source) {
    this.target = target;

    target.imageLoading = Utils.findRequiredViewAsType(source, R.id.image_loading, "field 'imageLoading'", LottieAnimationView.class);
    target.completeView = Utils.findRequiredViewAsType(source, R.id.image_complete, "field 'completeView'", LottieAnimationView.class);
    target.nlView = Utils.findRequiredViewAsType(source, R.id.image_nl, "field 'nlView'", LottieAnimationView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  /**
   * Can run only once; a second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    TimerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLoading = null;
    target.completeView = null;
    target.nlView = null;
    target.textView = null;
  }
}
