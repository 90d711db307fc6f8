/*
 * Keyboard offset calculator that tracks currentOffset and pendingOffset to decide how far content
 * must scroll. calculateOffset handles a one-time step when currentOffset is 120 and then
 * delegates to computeConcaveScroll. That method stops the callback and either adjusts an existing
 * pending offset or computes a new negative shift.
 */
package com.bytedance.bdp;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.tt.miniapphost.AppBrandLogger;

public class VivoConcaveWebViewScroller extends InputOffsetCalculator {
  public VivoConcaveWebViewScroller(final Context context) {
    super(context);
  }

  @Override
  public int calculateOffset(final View contentView, final Rect keyboardRect) {
    int offset = 0;

    if (this.currentOffset == 120) {
      // Raising currentOffset from 120 to 840 keeps this branch from running again unless
      // currentOffset returns to 120.
      this.currentOffset += 720;
      AppBrandLogger.d("VivoConcaveWebViewScroller", "rectHeight", keyboardRect.bottom - keyboardRect.top);
      if (keyboardRect.bottom == 2208) {
        offset = computeConcaveScroll(contentView, keyboardRect);
      } else {
        if (this.callback != null) {
          this.callback.onStart();
        }
        offset = computeConcaveScroll(contentView, keyboardRect);
      }
    } else {
      offset = computeConcaveScroll(contentView, keyboardRect);
    }

    return offset;
  }

  public final int computeConcaveScroll(final View contentView, final Rect keyboardRect) {
    int offset = 0;
    if (this.callback != null) {
      this.callback.onStop();
    }
    if (this.pendingOffset != 0) {
      offset = adjustOffset(contentView, keyboardRect, 0);
    } else {
      int bottom = calculateKeyboardOffset(contentView, keyboardRect.bottom - keyboardRect.top);
      // Only a keyboard offset below currentOffset causes a scroll: with currentOffset 840 and
      // bottom 600 the offset is -240, which is also added to pendingOffset.
      if (bottom < this.currentOffset) {
        offset = bottom - this.currentOffset;
        this.pendingOffset += offset;
      }
    }

    return offset;
  }
}
