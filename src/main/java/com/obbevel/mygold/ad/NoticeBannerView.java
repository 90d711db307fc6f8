/*
 * A FrameLayout banner that slides up from the bottom edge of its parent, stays for a given time,
 * then slides back down. showForDuration places it just below the parent and animates it into
 * view, and slideOut animates it down, fades it and hides it. dispatchTouchEvent tracks a smoothed
 * finger position so the user can drag the banner vertically. On release it either dismisses the
 * banner or snaps it back. Both show and slide-out do nothing until the parent has been laid out
 * with a positive height.
 */
package com.obbevel.mygold.ad;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NoticeBannerView extends FrameLayout {
    public NoticeBannerView(@NonNull Context context) {
        super(context);
    }

    public NoticeBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoticeBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int dpToPx(float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 + 0.5, truncated to 28 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void slideOut() {
        View parent = (View) getParent();
        int parentHeight = parent.getHeight();
        if (parentHeight <= 0) {
            return;
        }
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        // A y equal to the parent's height puts the banner's top edge at the parent's bottom,
        // fully out of view.
        animate().y(parentHeight).alpha(0).setDuration(200).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // INVISIBLE rather than GONE keeps the measured size, so getHeight() still works
                // for the next showForDuration.
                post(() -> setVisibility(View.INVISIBLE));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void showForDuration(int duration) {
        View parent = (View) getParent();
        int parentHeight = parent.getHeight();
        if (parentHeight <= 0) {
            return;
        }
        setY(parentHeight);
        setVisibility(View.VISIBLE);
        // Resting position is flush with the parent's bottom: parent 1000 px and banner 200 px
        // gives y = 800.
        animate().alpha(1).y(parentHeight - getHeight()).setDuration(100).setListener(null);
        // duration is in milliseconds, as postDelayed expects, and slideOut runs after it.
        this.postDelayed(this::slideOut, duration);
    }

    /**
     * Touch state for the drag gesture: touching between down and up, moved once a drag has begun,
     * downY the start point, and lastY the smoothed latest reading.
     */
    public boolean touching = false;
    public boolean moved = false;
    public float downY = 0;
    public float lastY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touching = true;
                moved = false;
                downY = ev.getY();
                lastY = ev.getY();
            }
            break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                touching = false;
                if (moved) {
                    moved = false;
                    float y = ev.getY();
                    int parentHeight = ((View) getParent()).getHeight();
                    // Averages the release point with the previous reading: lastY 100 and a
                    // release at 140 give 120.
                    lastY = (y + lastY) / 2;
                    // A net drag of more than 10 dp, up or down, dismisses the banner; anything
                    // smaller animates it back to rest.
                    if (Math.abs(lastY - downY) > dpToPx(10)) {
                        slideOut();
                    } else {
                        animate().y(parentHeight - getHeight()).setDuration(100).setListener(null);
                    }
                    // Consuming the release after a drag keeps child views from treating it as a
                    // click.
                    return true;
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                if (touching) {
                    float y = ev.getY();
                    lastY = (y + lastY) / 2;
                    float delta = lastY - downY;
                    // Movement under 5 dp before any drag is passed through so taps still reach
                    // children. Once moved is set, every later move drags, even back within 5 dp.
                    if (Math.abs(delta) < dpToPx(5) && !moved) {
                        // can click low move
                    } else {
                        moved = true;
                        View parent = (View) getParent();
                        int parentHeight = parent.getHeight();
                        // Offsets the resting position by the smoothed delta: parent 1000, banner
                        // 200 and delta 30 put the top at 830.
                        setY(parentHeight - getHeight() + delta);
                        return true;
                    }
                }
            }
            break;
        }
        super.dispatchTouchEvent(ev);
        // Always returns true, so this view keeps the whole gesture after the down event.
        return true;
    }
}
