/*
 * Draws a moving white gradient band over the image. startLightning sets the lightning flag and
 * runs a 0-to-1 animator whose value becomes offset; onDraw shifts the gradient shader by that
 * offset, and onSizeChanged rebuilds the gradient for the view's size. autoRun decides whether the
 * sweep repeats forever and whether attaching the view restarts it. Detaching cancels the animator
 * but keeps the lightning flag set.
 */
package com.obbevel.mygold.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An icon that a diagonal band of light sweeps across, to mark a "hot" task. With auto-run on,
 * the sweep repeats and restarts whenever the view is attached again.
 */
public class LightningImageView extends AppCompatImageView {
    /**
     * Read when startLightning sets the repeat count, so a change takes effect on the next start.
     */
    public boolean autoRun = false;
    public ValueAnimator animator;
    public Paint lightPaint;
    public Matrix shaderMatrix = new Matrix();
    public float offset = 0f;
    /**
     * Set from startLightning until stopLightning, and onDraw paints only while it is set. A
     * finished single sweep ends with offset 1, which leaves the band past the right edge and
     * invisible.
     */
    public boolean lightning = false;

    public LightningImageView(Context context) {
        super(context);
    }

    public LightningImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LightningImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
    }

    public void startLightning() {
        lightning = true;
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(1500);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(animation -> {
                offset = (float) animation.getAnimatedValue();
                invalidate();
            });
        }
        // Set on every start, so flipping autoRun between starts switches between one 1.5 s sweep
        // and an endless repeat.
        animator.setRepeatCount(autoRun ? ValueAnimator.INFINITE : 0);
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stopLightning() {
        lightning = false;
        if (animator != null) {
            animator.cancel();
        }
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skipped for an empty size. Until a real size arrives, lightPaint stays null and onDraw
        // draws no band.
        if (w > 0 && h > 0) {
            lightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The gradient runs diagonally from (0, 0) to (w/2, h): transparent, then white at
            // alpha 160 of 255 in the middle, then transparent. CLAMP keeps everything outside it
            // transparent.
            lightPaint.setShader(new LinearGradient(0, 0, w / 2f, h,
                    new int[]{Color.TRANSPARENT, Color.argb(160, 255, 255, 255), Color.TRANSPARENT},
                    new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lightning && lightPaint != null) {
            // The band travels from left of the icon to right of it.
            float dx = (offset * 2f - 1f) * getWidth();
            // offset 0 gives dx = -w, with the band wholly left of the view; 0.5 gives 0; 1 gives
            // w, with the band past the right edge.
            shaderMatrix.setTranslate(dx, 0);
            lightPaint.getShader().setLocalMatrix(shaderMatrix);
            canvas.drawRect(0, 0, getWidth(), getHeight(), lightPaint);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only an auto-run sweep that was still on when the view was detached; a one-shot
        // sweep is not replayed.
        if (autoRun && lightning) {
            startLightning();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // cancel stops updates but leaves lightning set, which is what lets onAttachedToWindow
        // resume the sweep.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
