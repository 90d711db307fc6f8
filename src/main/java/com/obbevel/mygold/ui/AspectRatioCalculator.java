/*
 * Pure arithmetic with no Android dependency. calculate scales the picture to the parent's width,
 * caps it at the parent's height, and splits any leftover height into top and bottom margins.
 */
package com.obbevel.mygold.ui;

/**
 * Places a picture of a given size across the full width of a parent: the height that keeps its
 * aspect ratio, and the bands left above and below it. All values share one unit (the callers use
 * dp).
 */
public class AspectRatioCalculator {

    public static class AspectRatio {
        public int height;
        public int topMargin;
        public int bottomMargin;
    }

    /**
     * A picture taller than the parent (or of unknown size) gets the parent's height and no bands;
     * a shorter one is centred, so the two bands differ by at most one.
     */
    public static AspectRatio calculate(int parentWidth, int parentHeight, int width, int height) {
        AspectRatio ratio = new AspectRatio();
        // An unknown size fills the parent; both margins stay 0 as in the freshly created object.
        if (width <= 0 || height <= 0) {
            ratio.height = parentHeight;
            return ratio;
        }
        // The long cast keeps parentWidth * height from overflowing an int. For example, a parent
        // 360 wide and a 1280 by 720 picture give 360 * 720 / 1280 = 202.
        int fitted = (int) ((long) parentWidth * height / width);
        if (fitted >= parentHeight) {
            ratio.height = parentHeight;
            return ratio;
        }
        ratio.height = fitted;
        // With a parent height of 640, the leftover 640 - 202 = 438 splits into 219 above and 219
        // below. An odd leftover puts the extra unit at the bottom.
        ratio.topMargin = (parentHeight - fitted) / 2;
        ratio.bottomMargin = parentHeight - fitted - ratio.topMargin;
        return ratio;
    }
}
