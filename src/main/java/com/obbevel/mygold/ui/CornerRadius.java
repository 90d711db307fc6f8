/*
 * Keeps the eight-value corner radius array for rounded shapes, filled one corner at a time.
 */
package com.obbevel.mygold.ui;

import android.content.res.TypedArray;

public class CornerRadius {

    public float[] radii = new float[] {0, 0, 0, 0, 0, 0, 0, 0};

    public CornerRadius(TypedArray array) {
        float radius = 0;
        setCornerRadii(radius, radius, radius, radius);
    }

    public float[] getRadii() {
        return radii;
    }

    /**
     * Each corner takes two adjacent slots, clockwise from top-left: setCornerRadii(4, 0, 2, 0)
     * gives {4,4,0,0,2,2,0,0}.
     */
    public void setCornerRadii(float tl, float tr, float br, float bl) {
        radii[0] = radii[1] = tl;
        radii[2] = radii[3] = tr;
        radii[4] = radii[5] = br;
        radii[6] = radii[7] = bl;
    }
}
