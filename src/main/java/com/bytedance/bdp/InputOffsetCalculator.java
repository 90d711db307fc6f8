/*
 * Tracks vertical offsets for a view: updateOffset records a bottom value around the subclass's
 * calculateOffset and saves it. adjustOffset adds corrections to pendingOffset, but only while one
 * is outstanding. consumePendingOffset returns the negated total and clears it.
 */
package com.bytedance.bdp;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.tt.miniapp.component.nativeview.InputView;
import com.tt.miniapp.view.webcore.AbsoluteLayout;
import com.tt.miniapphost.util.DisplayUtil;

public abstract class InputOffsetCalculator {

    public Context context;
    public StateListener callback;

    public int currentOffset;
    public int savedOffset;
    public int pendingOffset;

    public InputOffsetCalculator(Context context) {
        this.context = context;
    }

    public abstract int calculateOffset(View view, Rect bounds);

    public int consumePendingOffset() {
        int offset = -pendingOffset;
        pendingOffset = 0;
        return offset;
    }

    /**
     * Returns the distance from a point inside the view to the screen bottom, and expects
     * AbsoluteLayout params. For example, with screen height 2000, window y 1500, height 100 and
     * offset minus params.y equal to 40, it returns 460. A relative y outside 0..height falls back
     * to the view's bottom, giving 400.
     */
    public int calculateKeyboardOffset(View view, int offset) {
        if (view == null) return 0;
        
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) view.getLayoutParams();
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int viewY = location[1];

        int viewHeight = params.height > 0 ? params.height : view.getMeasuredHeight();

        if (view instanceof InputView) {
            viewHeight = ((InputView) view).getInputHeight();
        }

        int relativeY = offset - params.y;
        if (relativeY < 0 || relativeY > viewHeight) {
            relativeY = viewHeight;
        }

        return DisplayUtil.getScreenHeight(context) - viewY - relativeY;
    }

    public void setCallback(StateListener callback) {
        this.callback = callback;
    }

    /**
     * currentOffset is set before calculateOffset runs so the subclass can read the new value;
     * afterwards it is copied to savedOffset.
     */
    public int updateOffset(View view, int bottom, Rect bounds) {
        currentOffset = bottom;
        int offset = calculateOffset(view, bounds);
        savedOffset = currentOffset;
        return offset;
    }

    /**
     * height selects a mode. 0 gives the change back to savedOffset, and 1 gives the point offset
     * for the bounds' height minus currentOffset. Any other value adds 0.
     */
    public int adjustOffset(View view, Rect bounds, int height) {
        if (pendingOffset == 0) {
            return 0;
        }

        int offset = 0;
        if (height == 0) {
            offset = savedOffset - currentOffset;
        } else if (height == 1) {
            offset = calculateKeyboardOffset(view, bounds.bottom - bounds.top) - currentOffset;
        }

        pendingOffset += offset;
        return offset;
    }

    public void addPendingOffset(int offset) {
        pendingOffset += offset;
    }
}
