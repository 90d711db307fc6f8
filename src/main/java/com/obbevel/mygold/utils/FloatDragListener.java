/*
 * A touch listener that lets a view inside a FrameLayout be dragged by changing its left and
 * bottom margins, then snaps it to the nearer side edge with a short translate animation. A press
 * shorter than 200 ms without a drag counts as a click, limited to one per second across all
 * instances. When the snap animation ends, AnimationEndListener moves the view to its target
 * margins, saves the position in MMKV as screen fractions and then calls onPositionSaved. Screen
 * size and margins are captured once in init; targetX and targetY hold the last snap target in
 * pixels from the left and bottom edges.
 */
package com.obbevel.mygold.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;

public class FloatDragListener implements View.OnTouchListener {
    /**
     * Filled from DisplayUtils.getScreenWidth in init, while screenWidth holds getScreenHeight;
     * onTouch and the saved fractions use this pairing.
     */
    public int screenHeight;
    public int screenWidth;

    /**
     * Raw screen coordinates of the last touch event, set on press, updated on each move and
     * clamped while dragging.
     */
    public int downX;
    public int downY;

    /**
     * Always 0 after init; it is subtracted from downY in the snap checks.
     */
    public int topOffset;
    // Shared across instances so that rapid taps on any floating view are debounced
    public static long lastClickTime;
    /**
     * Cached on the first touch and then reused by applyLayoutMargins, so moving the view never
     * changes its size.
     */
    public int viewWidth;
    public int viewHeight;

    public int leftMargin;
    public int rightMargin;
    public int topMargin;
    public int bottomMargin;
    public boolean clicked = false;
    public boolean dragging = false;
    /**
     * Snap target as left and bottom margins in pixels, read by AnimationEndListener once the
     * animation ends.
     */
    public int targetX;
    public int targetY;
    /**
     * With autoAdjust on, a snap target lower than this many pixels above the bottom is raised to
     * it.
     */
    public int thresholdY;
    public boolean autoAdjust = false;
    public DragCallback callback;
    public long pressTime;
    /**
     * Held weakly so the listener does not keep the Context alive.
     */
    public WeakReference<Context> contextRef;

    public FloatDragListener(Context context) {
        contextRef = new WeakReference<>(context);
        init(context);
    }

    public final void init(Context context) {
        screenHeight = DisplayUtils.getScreenWidth(context);
        screenWidth = DisplayUtils.getScreenHeight(context);
        topOffset = 0;
        // Margins are given in dp and converted to pixels for the current density; for example, 4
        // dp at density 3 is 12 px.
        leftMargin = rightMargin = DisplayUtils.dpToPx(context, 4.0f);
        topMargin = DisplayUtils.dpToPx(context, 30.0f);
        bottomMargin = DisplayUtils.dpToPx(context, 80.0f);
        thresholdY = DisplayUtils.dpToPx(context, 165.0f);
    }

    public boolean isDragging() {
        return dragging;
    }

    public void setCallback(DragCallback callback) {
        this.callback = callback;
    }

    public static class AnimationEndListener implements Animation.AnimationListener {
        /**
         * Weak references let a pending animation end without keeping the listener or the view
         * alive; each reference is checked before use.
         */
        public WeakReference<FloatDragListener> dragRef;
        public WeakReference<View> viewRef;

        public AnimationEndListener(FloatDragListener dragger, View view) {
            this.dragRef = new WeakReference<>(dragger);
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (viewRef != null && viewRef.get() != null) {
                final View view = viewRef.get();
                if (view.getContext() instanceof Activity && isActivityAlive((Activity) view.getContext())) {
                    // The update is posted to the view's queue. clearAnimation runs before the
                    // margins change, so only the new layout position applies.
                    view.post(() -> {
                        view.clearAnimation();
                        if (dragRef != null && dragRef.get() != null) {
                            moveViewTo(dragRef.get(), viewRef.get(), getTargetX(dragRef.get()), getTargetY(dragRef.get()));
                            // Persist the final position as fractions of the screen size
                            saveFloat("read_timer_position_x_f", ((float) getTargetX(dragRef.get())) / getScreenHeight(dragRef.get()));
                            // Example: targetX 908 with a screenHeight field of 1080 saves about
                            // 0.84. For y, targetY 870 with a screenWidth field of 1920 saves
                            // (1920 - 870) / 1920, about 0.55, a fraction measured from the top.
                            saveFloat("read_timer_position_y_f", ((float) (getScreenWidth(dragRef.get()) - getTargetY(dragRef.get()))) / getScreenWidth(dragRef.get()));
                            if (getCallback(dragRef.get()) != null) {
                                getCallback(dragRef.get()).onPositionSaved();
                            }
                        }

                    });
                }
            }

        }
    }

    public static boolean isActivityAlive(Activity activity) {
        return checkActivityAlive(activity);
    }

    public void animateTo(View view, int targetX, int targetY) {
        // Offsets are relative to the view's current position. The 200 ms animation only draws the
        // move; the layout change happens in AnimationEndListener.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, (float) targetX, 0.0f, (float) targetY);
        translateAnimation.setDuration(200);
        translateAnimation.setFillEnabled(true);
        translateAnimation.setAnimationListener(new AnimationEndListener(this, view));
        view.startAnimation(translateAnimation);
    }

    public final void applyLayoutMargins(View view, int leftMargin, int bottomMargin) {
        // Does nothing unless the view's params are FrameLayout.LayoutParams. Top and right
        // margins are set to zero, so position comes only from the left and bottom margins.
        if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            if (viewWidth != 0) {
                layoutParams.width = viewWidth;
            }
            if (viewHeight != 0) {
                layoutParams.height = viewHeight;
            }
            layoutParams.setMargins(leftMargin, 0, 0, bottomMargin);
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int screenWidth;
        int screenHeight;
        int height;
        int width;
        // Size is captured once, from the first touch after the view has been laid out.
        if (viewWidth == 0) {
            viewWidth = view.getWidth();
        }
        if (viewHeight == 0) {
            viewHeight = view.getHeight();
        }
        // Local screenHeight is the horizontal bound and local screenWidth the vertical bound
        if (contextRef.get().getResources().getConfiguration().orientation == 2) {
            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, where the two stored sizes are
            // exchanged.
            screenHeight = this.screenWidth;
            screenWidth = this.screenHeight;
        } else {
            screenHeight = this.screenHeight;
            screenWidth = this.screenWidth;
        }
        switch (event.getAction()) {
            // Action 0 is ACTION_DOWN, which records the press time and start point; the clicked
            // value set here is replaced on release.
            case 0:
                clicked = true;
                pressTime = System.currentTimeMillis();
                this.downX = (int) event.getRawX();
                this.downY = (int) event.getRawY();
                if (callback != null) {
                    this.callback.onPress();
                    break;
                }
                break;
            // Action 1 is ACTION_UP. performClick runs on every release, but onClick fires only
            // for a press under 200 ms with no drag, at least 1000 ms after the last click from
            // any instance.
            case 1:
                if (callback != null) {
                    this.callback.onRelease();
                }
                clicked = System.currentTimeMillis() - pressTime < 200;
                view.performClick();
                if (callback != null) {
                    if (clicked && !dragging) {
                        long now = System.currentTimeMillis();
                        if (now - lastClickTime >= 1000) {
                            lastClickTime = now;
                            callback.onClick();
                        }
                    } else if (dragging) {
                        callback.onDragEnd();
                    }
                }
                if (dragging) {
                    // Snap to the nearest horizontal edge
                    int i;
                    // The side is chosen from the last recorded x: the left half gives leftMargin;
                    // otherwise the margin leaves rightMargin at the right edge, e.g. 1080 - 160 -
                    // 12 = 908 for a 160 px wide view.
                    if (downX < screenHeight / 2) {
                        i = leftMargin;
                    } else {
                        i = (screenHeight - view.getWidth()) - rightMargin;
                    }
                    targetX = i;

                    // targetY is a bottom margin. Near the top the view is pinned topMargin below
                    // the top edge, near the bottom it rests at bottomMargin, and otherwise its
                    // center stays at the finger. Example: height 1920, view 100, downY 1000,
                    // topMargin 90 and bottomMargin 240 give 1920 - 1000 - 50 = 870.
                    if (downY - topOffset < topMargin + view.getHeight() / 2) {
                        height = (screenWidth - topMargin) - view.getHeight();
                    } else {
                        if (downY - topOffset > (screenWidth - bottomMargin) - view.getHeight() / 2) {
                            height = bottomMargin;
                        } else {
                            height = (screenWidth - downY) - (view.getHeight() / 2);
                        }
                    }
                    targetY = height;
                    // Raises a low target to thresholdY only when targetX exceeds the margin
                    // picked by the same side test, which excludes a left-edge snap.
                    if (autoAdjust && targetY < thresholdY && targetX > (downX < screenHeight / 2 ? leftMargin : rightMargin)) {
                        targetY = thresholdY;
                    }
                    // The offsets move the view's center from the last touch point to the target
                    // center; in the example above, the vertical offset is 1920 - 1000 - 870 - 50
                    // = 0.
                    animateTo(view, (targetX + (view.getWidth() / 2)) - downX, ((screenWidth - downY) - targetY) - (view.getHeight() / 2));
                    dragging = false;
                    break;
                }
                break;
            // Action 2 is ACTION_MOVE. Dragging starts only after a move of more than 5 px on
            // either axis from the recorded point; until then the view stays where it is.
            case 2:
                if (this.dragging) {
                    // While dragging, the previously recorded point is clamped to the screen and
                    // the view is centered on it; this event's raw point is then stored for the
                    // next move.
                    if (this.downX < 0) {
                        width = 0;
                    } else if (this.downX > screenHeight) {
                        width = screenHeight;
                    } else {
                        width = this.downX;
                    }
                    this.downX = width;
                    if (this.downY < 0) {
                        height = 0;
                    } else if (this.downY > screenWidth) {
                        height = screenWidth;
                    } else {
                        height = this.downY;
                    }
                    this.downY = height;
                    applyLayoutMargins(view, this.downX - (view.getWidth() / 2), (screenWidth - this.downY) - (view.getHeight() / 2));
                } else if (Math.abs(((int) event.getRawX()) - this.downX) > 5 || Math.abs(((int) event.getRawY()) - this.downY) > 5) {
                    this.dragging = true;
                }
                this.downX = (int) event.getRawX();
                this.downY = (int) event.getRawY();
                // onDragStart is called on every move event, including those before the drag
                // threshold is passed.
                if (this.callback != null) {
                    this.callback.onDragStart();
                    break;
                }
                break;
        }
        // Returning true consumes the whole gesture, so the view's click handling runs only
        // through performClick.
        return true;
    }

    public static boolean checkActivityAlive(Activity activity) {
        // A null, finishing or restricted activity counts as dead. Before API 17, isDestroyed is
        // unavailable, so such activities count as alive, as they do when the check throws.
        if (activity == null || activity.isFinishing() || activity.isRestricted()) {
            return false;
        }
        if (Build.VERSION.SDK_INT < 17) {
            return true;
        }
        try {
            if (activity.isDestroyed()) {
                return false;
            }
            return true;
        } catch (Throwable t) {
            t.printStackTrace();
            return true;
        }
    }

    public static void persistFloat(String key, float value) {
        MMKV.defaultMMKV().putFloat(key, value);
        MMKV.defaultMMKV().commit();
    }

    /**
     * Static accessors that AnimationEndListener uses to reach this listener's state through its
     * weak reference.
     */
    public static void moveViewTo(FloatDragListener dragger, View view, int x, int y) {
        dragger.applyLayoutMargins(view, x, y);
    }

    public static int getTargetX(FloatDragListener dragger) {
        return dragger.targetX;
    }

    public static int getTargetY(FloatDragListener dragger) {
        return dragger.targetY;
    }

    public static int getScreenHeight(FloatDragListener dragger) {
        return dragger.screenHeight;
    }

    public static int getScreenWidth(FloatDragListener dragger) {
        return dragger.screenWidth;
    }

    public static void saveFloat(String key, float value) {
        persistFloat(key, value);
    }

    public static DragCallback getCallback(FloatDragListener dragger) {
        return dragger.callback;
    }
}
