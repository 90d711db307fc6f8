/*
 * Holds an anti-aliased Paint together with the radius, colour and blur style used to build it;
 * callers read the paint and use hasBlur() to learn whether a positive radius applies.
 */
package com.obbevel.mygold.ui;

import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;

public class BlurPaint {
    public Paint paint;

    public int radius = 0;
    public int color = 0;
    public BlurMaskFilter.Blur style = BlurMaskFilter.Blur.OUTER;

    public BlurPaint(TypedArray array) {

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);

        // A mask filter is attached only for a positive radius; at zero the paint draws without
        // blur.
        if (radius > 0) {
            BlurMaskFilter blurMaskFilter = new BlurMaskFilter(radius, style);
            paint.setMaskFilter(blurMaskFilter);
        }
        paint.setColor(color);
    }

    public int getRadius() {
        return radius;
    }

    public boolean hasBlur() {
        return radius > 0;
    }

    public Paint getPaint() {
        return paint;
    }
}
