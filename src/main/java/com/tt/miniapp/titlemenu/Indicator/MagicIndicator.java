/*
 * Draws one filled bar a page wide whose left edge follows the pager's fractional position; the
 * pager callbacks set that position and invalidate, and onDraw turns it into pixels.
 */
package com.tt.miniapp.titlemenu.Indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The line under the title menu's pages that follows the pager: it sits under the selected page
 * and slides with a swipe.
 */
public class MagicIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int pageCount;
    private float position;

    public MagicIndicator(Context context, int pageCount, int color) {
        super(context);
        // At least one page, so the width division in onDraw never divides by zero.
        this.pageCount = Math.max(1, pageCount);
        paint.setColor(color);
    }

    public void onPageScrolled(int page, float offset, int offsetPixels) {
        position = page + offset;
        invalidate();
    }

    public void onPageSelected(int page) {
        position = page;
        invalidate();
    }

    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() / (float) pageCount;
        // Example: 3 pages across 300 px with page 1 half scrolled (position 1.5) draws the bar
        // from 150 to 250 px.
        canvas.drawRect(position * width, 0, (position + 1) * width, getHeight(), paint);
    }
}
