/*
 * RelativeLayout that hands drawing, touch and selection state to a TouchHelper created for it,
 * and pads every side by the helper's extra padding. The helper draws only while the layout is
 * visible. An exception from the helper is printed, so the normal draw still happens.
 */
package com.obbevel.mygold.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout {

  public TouchHelper helper;

  public final void initHelper(Context context, AttributeSet attrs) {
    helper = new TouchHelper(this);
    helper.init(context, attrs);

    // ViewGroups skip onDraw by default; this turns it on so the helper can draw.
    setWillNotDraw(false);
  }

  public MyRelativeLayout(Context context) {
    super(context);
    initHelper(context, null);
  }

  public MyRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initHelper(context, attrs);
  }

  public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initHelper(context, attrs);
  }

  @SuppressLint("DrawAllocation")
  @Override
  public void onDraw(Canvas canvas) {
    if (getVisibility() == GONE || getVisibility() == INVISIBLE) {
      super.onDraw(canvas);
      return;
    }
    try {
      if (helper != null && getVisibility() == VISIBLE) {
        helper.draw(canvas);
        canvas.save();
        canvas.restore();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onDraw(canvas);
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public boolean onTouchEvent(MotionEvent event) {

    // The helper sees every event, but the return value still comes from RelativeLayout.
    if (helper != null) {
      helper.onTouchEvent(event);
    }

    return super.onTouchEvent(event);
  }

  @Override
  public void setPadding(int left, int top, int right, int bottom) {
    // Each side gets the helper's extra padding on top of the requested value, so asking for 8
    // with an extra of 4 gives 12. While the helper is still null, the values pass through
    // unchanged.
    if (helper != null) {
      super.setPadding(left + helper.getExtraPadding(), top + helper.getExtraPadding(), right
          + helper.getExtraPadding(), bottom + helper.getExtraPadding());
    } else {
      super.setPadding(left, top, right, bottom);
    }

  }

  @Override
  public void setSelected(boolean selected) {
    super.setSelected(selected);
    if (helper != null) {
      helper.setSelected(selected);
    }
  }

}
