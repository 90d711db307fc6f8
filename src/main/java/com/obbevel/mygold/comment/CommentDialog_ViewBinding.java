/*
 * Looks up the recycler view, title text and note layout in an inflated view and assigns them to
 * the comment dialog's fields; unbind sets those fields back to null.
 */
package com.obbevel.mygold.comment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsazo.niu.R;

public class CommentDialog_ViewBinding implements Unbinder {
  public CommentDialog target;

  @UiThread
  public CommentDialog_ViewBinding(CommentDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommentDialog target = this.target;
    // Because target is set to null just below, a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTitle = null;
    target.note = null;
  }
}
