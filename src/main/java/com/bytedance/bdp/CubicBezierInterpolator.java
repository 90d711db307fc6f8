/*
 * Maps animation progress through a cubic Bézier curve with ends fixed at (0,0) and (1,1) and the
 * two given control points. getInterpolation first finds the curve parameter t whose x equals the
 * input, then returns y at that t. bezier computes one coordinate by repeated lerp.
 */
package com.bytedance.bdp;

import android.view.animation.Interpolator;

public class CubicBezierInterpolator implements Interpolator {
    public final float controlX1;
    public final float controlY1;
    public final float controlX2;
    public final float controlY2;

    public CubicBezierInterpolator(float c1x, float c1y, float c2x, float c2y) {
        this.controlX1 = c1x;
        this.controlY1 = c1y;
        this.controlX2 = c2x;
        this.controlY2 = c2y;
    }

    @Override
    public float getInterpolation(float input) {
        float t = 1.0f;
        // Inputs at or below 0 give t 0 and inputs at or above 1 give t 1, so the output there is
        // exactly 0 or 1.
        if (input <= 0.0f) {
            t = 0.0f;
        } else if (!(input >= 1.0f)) {
            // Solve x(t) = input with Newton's method, falling back to bisection when the slope is too flat
            int bisectSteps = 0;
            t = input;
            float upper = 1.0f;
            float lower = 0.0f;
            float x = 0.0f;
            int newtonSteps = 0;
            while (true) {
                if (newtonSteps < 8) {
                    x = bezierX(t);
                    // The slope is a forward difference with step 0.0001.
                    double slope = (bezierX(t + 0.0001f) - x) / 0.0001f;
                    float error = x - input;
                    if (Math.abs(error) < 0.0001f) {
                        break;
                    }
                    // A slope under 0.0001 in size would make the Newton step overshoot, so
                    // control drops to bisection instead. It also drops there after 8 Newton steps
                    // that miss the tolerance.
                    if (!(Math.abs(slope) < 0.0001f)) {
                        if (x < input) {
                            lower = t;
                        } else {
                            upper = t;
                        }
                        t = (float) (t - error / slope);
                        newtonSteps++;
                        continue;
                    }
                }
                // Bisection runs at most 8 halvings starting from the last x, so the result can
                // still miss the input by more than 0.0001.
                for (; Math.abs(x - input) > 0.0001f && bisectSteps < 8; x = bezierX(t), bisectSteps++) {
                    float mid;
                    if (x < input) {
                        mid = (t + upper) / 2.0f;
                        lower = t;
                    } else {
                        mid = (t + lower) / 2.0f;
                        upper = t;
                    }
                    t = mid;
                }
                break;
            }
        }
        return bezier(t, this.controlY1, this.controlY2);
    }

    public final float bezierX(float f) {
        return bezier(f, this.controlX1, this.controlX2);
    }

    public final float bezier(float f, float f2, float f3) {
        // At t 0 or 1 the curve sits on its fixed ends, so t is returned as is. Example with
        // controls 0.42 and 0.58 at t 0.5: lerps give 0.21, 0.5, 0.79, then 0.355 and 0.645, then
        // 0.5.
        if (f != 0.0f && f != 1.0f) {
            float lerp = lerp(0.0f, f2, f);
            float lerp2 = lerp(f2, f3, f);
            float lerp3 = lerp(f3, 1.0f, f);
            float lerp4 = lerp(lerp, lerp2, f);
            return lerp(lerp4, lerp(lerp2, lerp3, f), f);
        }
        return f;
    }

    public final float lerp(float f, float f2, float f3) {
        return ((f2 - f) * f3) + f;
    }
}
