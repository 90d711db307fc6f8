/*
 * Maps animation progress through a cubic Bézier easing curve whose end points are fixed at (0,0)
 * and (1,1), with the two inner control points taken from the constructor. getInterpolation treats
 * the input as an x value and searches for the curve parameter t that produces it, first by Newton
 * steps and then by bisection. It then returns the y value at that t. Both coordinates are
 * computed by sampleCurve through repeated lerp.
 */
package com.bytedance.bdp;

import android.view.animation.Interpolator;

/**
 * 定义贝塞尔曲线插值器(三阶贝塞尔差值器)
 */
public class CubicBezierInterpolator2 implements Interpolator {

    /**
     * 控制点坐标
     */
    public final float controlY1;
    public final float controlX2;
    public final float controlY2;

    public final float controlX1;

    public CubicBezierInterpolator2(double x1, double y1, double x2, double y2) {
        this((float) x1, (float) y1, (float) x2, (float) y2);
    }

    /*----- 构造函数 -----*/
    public CubicBezierInterpolator2(float x1, float y1, float x2, float y2) {
        this.controlX1 = x1;
        this.controlY1 = y1;
        this.controlX2 = x2;
        this.controlY2 = y2;
    }

    @Override
    public float getInterpolation(float input) {

        // 检查边界情况
        if (input <= 0.0f) {
            return 0.0f;
        } else if (input >= 1.0f) {
            return 1.0f;
        }
        // 找到输入值对应的x坐标在贝塞尔曲线上的参数t
        float t = input;
        float tLow = 0.0f;
        float tHigh = 1.0f;
        float xEstimate = 0.0f;

        // Each Newton step estimates the slope with a forward difference of step 0.0001. The loop
        // stops early once x is within 0.0001 of the input or the slope is nearly flat. tLow and
        // tHigh record which side of t the target lies on.
        for (int i = 0; i < 8; i++) { // 八次迭代通常足够
            xEstimate = sampleCurveX(t);
            // 用差分近似导数
            double derivativeX = (sampleCurveX(t + 0.0001f) - xEstimate) / 0.0001f;

            if (Math.abs(xEstimate - input) < 0.0001f) {
                break;
            }

            if (Math.abs(derivativeX) < 0.0001f) {
                // 如果导数太小，使用二分法
                break;
            }

            // 使用牛顿迭代法更新t
            if (xEstimate < input) {
                tLow = t;
            } else {
                tHigh = t;
            }
            t = (float) (t - (xEstimate - input) / derivativeX);
        }

        // 如果牛顿迭代法不收敛，使用二分法（最多八次）
        for (int i = 0; Math.abs(xEstimate - input) > 0.0001f && i < 8; i++) {
            float midT;
            if (xEstimate < input) {
                midT = (t + tHigh) / 2.0f;
                tLow = t;
            } else {
                midT = (t + tLow) / 2.0f;
                tHigh = t;
            }
            t = midT;
            xEstimate = sampleCurveX(t);
        }

        // 计算y坐标在贝塞尔曲线上的值
        return sampleCurve(t, controlY1, controlY2);
    }

    /**
     * 计算贝塞尔曲线在给定时间参数t的位置坐标（通用公式）
     */
    public final float sampleCurveX(float t) {
        return sampleCurve(t, controlX1, controlX2);
    }

    /**
     * 计算贝塞尔曲线在给定时间参数t的位置坐标（优化算法）
     */
    public final float sampleCurve(float t, float p1, float p2) {
        // De Casteljau evaluation with end values 0 and 1. For example, with t=0.5, p1=0.25 and
        // p2=0.75, the q values are 0.125, 0.5 and 0.875, the r values are 0.3125 and 0.6875, and
        // the result is 0.5.
        if (t == 0 || t == 1) return t;
        // 一阶贝塞尔插值
        float p0 = 0.0f;
        float q0 = lerp(p0, p1, t);
        float q1 = lerp(p1, p2, t);
        float q2 = lerp(p2, 1.0f, t);

        // 二阶贝塞尔插值
        float r0 = lerp(q0, q1, t);
        float r1 = lerp(q1, q2, t);

        // 三阶贝塞尔插值
        return lerp(r0, r1, t);
    }

    /**
     * 线性插值
     */
    public final float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

}
