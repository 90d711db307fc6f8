/*
 * Makes a span apply one typeface to the paint both when the text is measured and when it is
 * drawn.
 */
package com.obbevel.mygold.utils;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Span that draws its text in the given typeface (the number font of the coin toasts).
 */
public class FontText extends MetricAffectingSpan {
    public final Typeface typeface;

    public FontText(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // Both overrides set the same typeface so layout and drawing agree; setting only the draw
        // state would measure with the default font.
        paint.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
