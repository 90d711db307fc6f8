/*
 * Looks at every touch before the views see it. A press within 24 dp of the left edge starts
 * tracking. A release more than a third of the window's width to the right marks the exit as a
 * swipe and runs onBackPressed.
 */
package com.tt.miniapp.view.swipeback;

import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

/**
 * A runtime screen the user may also leave with a swipe from its left edge to the right (more
 * than a third of its width), as Back does.
 */
public class SwipeBackActivity extends FragmentActivity {
    private static final float EDGE_DP = 24f;
    private float downX = -1f;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // -1 means no edge press is being tracked. At density 3 the edge strip is 72 px
                // wide.
                downX = event.getX() <= EDGE_DP * getResources().getDisplayMetrics().density ? event.getX() : -1f;
                break;
            case MotionEvent.ACTION_UP:
                // Only horizontal travel counts. For example, on a 1080 px wide window the finger
                // must end more than 360 px to the right of where it went down.
                boolean swiped = downX >= 0 && event.getX() - downX > getWindow().getDecorView().getWidth() / 3f;
                downX = -1f;
                if (swiped) {
                    SwipeBackConfig.isSwipe = true;
                    onBackPressed();
                    // Returning here keeps the release from reaching the views.
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                downX = -1f;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
