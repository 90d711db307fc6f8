/*
 * Helper that a view group owns and forwards to. The owner calls init once, passes touch events to
 * onTouchEvent and calls draw while drawing itself. The helper keeps the pressed and selected
 * flags and invalidates the owner whenever one of them changes.
 */
package com.obbevel.mygold.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obbevel.mygold.utils.DisplayUtils;

/**
 * Touch feedback for a view group: a dark veil while a finger is down and a border while the
 * view is selected. The border sits in the extra padding the view adds on every side.
 */
public class TouchHelper {
    public final View view;
    public final Paint pressedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 2 dp after init and 0 before it. It doubles as the border stroke width, so the stroke
     * exactly fills the padding band.
     */
    public int extraPadding;
    public boolean pressed;
    public boolean selected;

    public TouchHelper(View view) {
        this.view = view;
    }

    public void init(Context context, AttributeSet attrs) {
        extraPadding = DisplayUtils.dpToPx(context, 2);
        // Alpha 0x33 is about 20% black.
        pressedPaint.setColor(Color.argb(0x33, 0, 0, 0));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(extraPadding);
        borderPaint.setColor(Color.rgb(0xFF, 0x4D, 0x3A));
    }

    public int getExtraPadding() {
        return extraPadding;
    }

    public void draw(Canvas canvas) {
        if (pressed) {
            canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), pressedPaint);
        }
        if (selected) {
            // The stroke is centred on the rectangle's edge, so insetting by half its width keeps
            // the whole border inside the view, covering exactly the outer extraPadding pixels.
            float half = extraPadding / 2f;
            canvas.drawRect(half, half, view.getWidth() - half, view.getHeight() - half, borderPaint);
        }
    }

    /**
     * Does not consume the event; the owner decides what its own onTouchEvent returns.
     */
    public void onTouchEvent(MotionEvent event) {
        // ACTION_MOVE and all other actions leave pressed unchanged, so a finger sliding off the
        // view stays pressed until UP or CANCEL.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                view.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                view.invalidate();
                break;
        }
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        view.invalidate();
    }
}
