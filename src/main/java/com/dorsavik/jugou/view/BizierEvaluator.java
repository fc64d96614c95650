/*
 * Moves a point along a quadratic Bezier curve from the animation's start value to its end value,
 * bent by a fixed control point, as a PointF animator evaluator.
 */
package com.dorsavik.jugou.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BizierEvaluator implements TypeEvaluator<PointF> {
    private PointF controlPoint;

    public BizierEvaluator(PointF controlPoint) {
        this.controlPoint = controlPoint;
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        // Computes (1-t)²·start + 2t(1-t)·control + t²·end on each axis and truncates to whole
        // pixels; at t 0.5 with start 0, control 100 and end 0, x is 50. A new PointF is returned
        // on every call.
        PointF point = new PointF();
        float t1 = 1 - fraction;
        float t1s = t1 * t1;
        float fs = fraction * fraction;
        point.x = (int) (t1s * startValue.x + 2 * fraction * t1 * controlPoint.x + fs * endValue.x);
        point.y = (int) (t1s * startValue.y + 2 * fraction * t1 * controlPoint.y + fs * endValue.y);
        return point;
    }
}
