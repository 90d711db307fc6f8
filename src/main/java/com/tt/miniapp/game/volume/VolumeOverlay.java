/*
 * Shows and hides the volume panel over the game with fade animations and an auto-hide timer. The
 * controller calls showOnVolumeChange, onKeyVolumeKeep or refreshOnResume, and each redraws the
 * panel through VolumeViewHelper. Only showOnVolumeChange fades a hidden container in. A non-null
 * tag under layoutRes marks an animation in progress. It blocks another show or hide and makes the
 * panel swallow touches until ShowEndTask or HideEndTask clears it through finishHide.
 * hideRunnable hides the panel after 2000 ms without activity, and a touch down on the container
 * outside the panel hides it at once.
 */
package com.tt.miniapp.game.volume;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.bdp.ThreadUtils;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.util.TimeMeter;
import com.tt.minigame.R;

public class VolumeOverlay {
    // Resource ids reused as view tag keys: the animation-in-progress flag, cached animations and end tasks
    public static final int layoutRes = R.layout.microapp_m_layout_volume_ctrl;
    public static final int callTextRes = R.string.microapp_g_volume_call;
    public static final int callIconRes = R.drawable.microapp_g_volume_call;
    public static final int musicTextRes = R.string.microapp_g_volume_music;
    public static final int musicIconRes = R.drawable.microapp_g_volume_music;
    public VolumeControl controller;
    public FrameLayout container;
    @NonNull
    public VolumeLayout layout;
    /**
     * Time of the last panel touch or volume change; hideRunnable measures the 2000 ms idle window
     * from it.
     */
    public long lastTouchTime;
    public Handler handler;
    public Runnable hideRunnable;

    /**
     * Always redraws the panel. It fades in and restarts the hide timer only when the container is
     * hidden; while visible, later changes extend the timer only through lastTouchTime.
     */
    public void showOnVolumeChange(int step, boolean isCall) {
        this.lastTouchTime = TimeMeter.currentMillis();
        VolumeViewHelper.refreshVolumeView(this.layout, this.controller, step, isCall);
        if (this.container.getVisibility() != 0) {
            FrameLayout container = this.container;
            // No new fade-in starts while a show or hide animation still holds the tag.
            if (container.getTag(layoutRes) == null) {
                if (container.getVisibility() != 0) {
                    container.setTag(layoutRes, Boolean.valueOf(true));
                    container.clearAnimation();
                    // The fade-in and its ShowEndTask are created once, cached as tags and reused
                    // on later shows.
                    Object tag = container.getTag(callTextRes);
                    if (tag instanceof Animation) {
                        Animation oldAni = (Animation) tag;
                        container.startAnimation(oldAni);
                        container.setVisibility(View.VISIBLE);
                        container.invalidate();
                        // After the 300 ms fade, the end task clears the in-progress tag.
                        ThreadUtils.postDelayed((Runnable) container.getTag(callIconRes), 300L);
                    } else {
                        Animation ani = new AlphaAnimation(0.0F, 1.0F);
                        ani.setDuration(300L);
                        ani.setInterpolator(new DecelerateInterpolator(2.5F));
                        container.setTag(callTextRes, ani);
                        container.setTag(callIconRes, new ShowEndTask(this, container));
                        container.startAnimation(ani);
                        container.setVisibility(View.VISIBLE);
                        container.invalidate();
                        ThreadUtils.postDelayed((Runnable) container.getTag(callIconRes), 300L);
                    }
                }
            }

            this.handler.removeCallbacks(this.hideRunnable);
            this.handler.postDelayed(this.hideRunnable, 2000L);
            AppBrandLogger.d("_Volume_UI.Mgr", new Object[]{"onVolumeChangedByKey: VOL_UI_SHOW"});
        }

    }

    public void onKeyVolumeKeep(int step, boolean isCall) {
        AppBrandLogger.d("_Volume_UI.Mgr", new Object[]{"onVolChangedByKeyEvent: VOL_UI_KEEP"});
        VolumeViewHelper.refreshVolumeView(this.layout, this.controller, step, isCall);
    }

    public void refreshOnResume(int step, boolean isCall) {
        AppBrandLogger.d("_Volume_UI.Mgr", new Object[]{"refreshVolumeOnResume:"});
        VolumeViewHelper.refreshVolumeView(this.layout, this.controller, step, isCall);
    }

    public final VolumeLayout createLayout(@NonNull FrameLayout parent) {
        return VolumeViewHelper.createVolumeView(this.controller, parent, new VolumeCallbackImpl() {
        });
    }

    /** The panel's callback: the views reach the overlay, and through it the volume control. */
    public class VolumeCallbackImpl implements VolumeViewHelper.VolumeCallback {
        public final VolumeOverlay overlay = VolumeOverlay.this;
    }

    public static VolumeControl getController(VolumeOverlay overlay) {
        return overlay.controller;
    }

    /**
     * Runs only when no animation is in progress and the container is visible. Boolean.FALSE is
     * still a non-null tag, so it blocks a new show until HideEndTask runs finishHide after the
     * 240 ms fade.
     */
    public static void hideAnimated(VolumeOverlay overlay, View container) {
        if (container.getTag(layoutRes) == null && container.getVisibility() == View.VISIBLE) {
            container.setTag(layoutRes, Boolean.FALSE);
            container.clearAnimation();
            Object tag = container.getTag(musicTextRes);
            Animation ani;
            if (tag instanceof Animation) {
                ani = (Animation) tag;
            } else {
                ani = new AlphaAnimation(1.0F, 0.0F);
                ani.setDuration(240L);
                ani.setInterpolator(new PathInterpolator(0.39F, 0.575F, 0.565F, 1.0F));
                container.setTag(musicTextRes, ani);
                container.setTag(musicIconRes, new HideEndTask(overlay, container));
            }
            container.startAnimation(ani);
            ThreadUtils.postDelayed((Runnable) container.getTag(musicIconRes), 240L);
        }
    }

    /**
     * Shared end step for both fades: clears the animation and the in-progress tag so the next
     * show or hide can start. Only the hide path sets the container GONE.
     */
    public static void finishHide(VolumeOverlay overlay, boolean onShow, View container) {
        container.clearAnimation();
        container.setTag(layoutRes, null);
        if (!onShow) {
            container.setVisibility(View.GONE);
        }

    }

    @SuppressLint({"ClickableViewAccessibility"})
    public VolumeOverlay(@NonNull VolumeControl c, @NonNull final FrameLayout holder) {
        this.controller = c;
        holder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppBrandLogger.d("_Volume_UI.Mgr", new Object[]{"on Parent Touch: " + event});
                // ACTION_DOWN (0) that reaches the holder hides the panel at once, while other
                // actions count only as activity. Returning false leaves the event unconsumed.
                if (event.getAction() == 0) {
                    VolumeOverlay.hideAnimated(VolumeOverlay.this, holder);
                    AppBrandLogger.d("_Volume_UI.Mgr", new Object[]{"VOL_UI_HIDE: manual"});
                } else {
                    VolumeOverlay.this.lastTouchTime = TimeMeter.currentMillis();
                }

                return false;
            }
        });
        this.layout = this.createLayout(holder);
        this.layout.setInterceptTouchListener(new VolumeLayout.InterceptTouchListener() {
            @Override
            public boolean onInterceptTouch(MotionEvent event) {
                AppBrandLogger.d("_Volume_UI.Mgr", new Object[]{"on Panel Touch: " + event});
                VolumeOverlay.this.lastTouchTime = TimeMeter.currentMillis();
                // Swallow touches while a show or hide animation is running
                return holder.getTag(layoutRes) != null;
            }
        });
        if (this.container != null) {
            ViewParent oldContainerParent = this.container.getParent();
            if (oldContainerParent instanceof ViewGroup) {
                ((ViewGroup) oldContainerParent).removeView(this.container);
            }
        }

        this.container = holder;
        // Falls back to a handler on the main looper when the application gives none, so
        // hideRunnable and its re-posts run on the main thread.
        if (this.hideRunnable == null || this.handler == null) {
            this.handler = AppbrandApplicationImpl.getInstance().getMainHandler();
            if (this.handler == null) {
                this.handler = new Handler(Looper.getMainLooper());
            }

            this.hideRunnable = new Runnable() {
                @Override
                public void run() {
                    // A post that finds the container detached or no longer visible does nothing,
                    // which ends the timer cycle.
                    if (VolumeOverlay.this.container != null && VolumeOverlay.this.container.isAttachedToWindow() && VolumeOverlay.this.container.getVisibility() == 0) {
                        long now = TimeMeter.currentMillis();
                        // Re-posts for the rest of the idle window instead of hiding. Example: a
                        // last touch 1500 ms ago gives a delay of 500. The min caps the wait at
                        // 2000 ms if lastTouchTime is ahead of now.
                        if (now - VolumeOverlay.this.lastTouchTime < 2000L) {
                            long delay = VolumeOverlay.this.lastTouchTime + 2000L - now;
                            long correctDelay = 0L;
                            if (delay >= 0L) {
                                correctDelay = Math.min(delay, 2000L);
                            }

                            VolumeOverlay.this.handler.postDelayed(VolumeOverlay.this.hideRunnable, correctDelay);
                            AppBrandLogger.d("_Volume_UI.Mgr", new Object[]{"HideRun: correct delay=", correctDelay});
                        } else {
                            VolumeOverlay.hideAnimated(VolumeOverlay.this, VolumeOverlay.this.container);
                            AppBrandLogger.d("_Volume_UI.Mgr", new Object[]{"VOL_UI_HIDE: auto"});
                        }
                    } else {
                        AppBrandLogger.d("_Volume_UI.Mgr", new Object[]{"HideRun: not visible"});
                    }

                }
            };
        } else {
            this.handler.removeCallbacks(this.hideRunnable);
        }

    }
}
