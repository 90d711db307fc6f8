/*
 * Looks up by id, in the source view, the three views that BottomView binds and assigns them to
 * its fields; unbind clears them.
 */
package com.obbevel.mygold.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsazo.niu.R;

public class BottomView_ViewBinding implements Unbinder {
  public BottomView target;

  @UiThread
  public BottomView_ViewBinding(BottomView target, View source) {
    this.target = target;

    // Required lookups fail with an error naming the field when an id is missing or the view has
    // the wrong type.
    target.tvTabName = Utils.findRequiredViewAsType(source, R.id.tv_tab_name, "field 'tvTabName'", TextView.class);
    target.tabImage = Utils.findRequiredViewAsType(source, R.id.img_tab, "field 'tabImage'", ImageView.class);
    target.redRedDot = Utils.findRequiredView(source, R.id.red_red_dot, "field 'redRedDot'");
  }

  @Override
  public void unbind() {
    BottomView target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabName = null;
    target.tabImage = null;
    target.redRedDot = null;
  }
}
