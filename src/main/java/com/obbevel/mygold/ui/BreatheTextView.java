/*
 * Runs one endlessly reversing scale animation, built on first use, and ties it to the view's
 * state. Every hook that can change attachment, visibility or the enabled state calls
 * updateBreathe. That method starts the animation only when all three allow it; otherwise it
 * cancels the animation and resets the scale to 1.
 */
package com.obbevel.mygold.ui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A button-like text that slowly grows and shrinks ("breathes") while it is shown and enabled, to
 * draw the eye to an action such as doubling a reward.
 */
public class BreatheTextView extends AppCompatTextView {
    public ObjectAnimator breatheAnimator;

    public BreatheTextView(Context context) {
        super(context);
    }

    public BreatheTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BreatheTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startBreathe() {
        if (breatheAnimator == null) {
            // Scales from 1 to 1.08 over 800 ms and back again in reverse, so one full breath
            // takes 1.6 s. It is built once and reused.
            breatheAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f));
            breatheAnimator.setDuration(800);
            breatheAnimator.setRepeatCount(ValueAnimator.INFINITE);
            breatheAnimator.setRepeatMode(ValueAnimator.REVERSE);
        }
        // The isStarted guard keeps repeated updateBreathe calls from restarting the animation
        // mid-breath.
        if (!breatheAnimator.isStarted()) {
            breatheAnimator.start();
        }
    }

    public void stopBreathe() {
        if (breatheAnimator != null) {
            breatheAnimator.cancel();
        }
        // cancel leaves the view at whatever scale it had reached, so the scale is reset by hand.
        // This also runs when the animator was never built.
        setScaleX(1f);
        setScaleY(1f);
    }

    /**
     * Breathes only while attached, visible and enabled.
     */
    public void updateBreathe() {
        // getVisibility reports only this view's own flag, so a view inside a hidden parent still
        // counts as visible here.
        if (isAttachedToWindow() && getVisibility() == View.VISIBLE && isEnabled()) {
            startBreathe();
        } else {
            stopBreathe();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateBreathe();
    }

    @Override
    public void onDetachedFromWindow() {
        // Stopped before the base detach runs, so no animator keeps updating a detached view.
        stopBreathe();
        super.onDetachedFromWindow();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Visibility changes of ancestors also arrive here and are ignored.
        if (changedView == this) {
            updateBreathe();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Runs after super, so isEnabled already reports the new value.
        updateBreathe();
    }
}
