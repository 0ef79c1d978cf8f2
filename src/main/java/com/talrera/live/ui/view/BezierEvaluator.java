/*
 * Maps an animation fraction to a point on a cubic Bezier curve. A ValueAnimator that uses this
 * evaluator moves a PointF from its start value to its end value, bending toward the two control
 * points fixed in the constructor.
 */
package com.talrera.live.ui.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator {
    private PointF control2;
    private PointF control1;

    @Override
    public Object evaluate(float t, Object startValue, Object endValue) {
        // The start and end values must be PointF instances, or these casts throw
        // ClassCastException.
        return interpolate(t, (PointF) startValue, (PointF) endValue);
    }

    public BezierEvaluator(PointF control1, PointF control2) {
        this.control1 = control1;
        this.control2 = control2;
    }

    // Point at t on the cubic Bezier curve from p0 to p3 through the two control points.
    public PointF interpolate(float t, PointF p0, PointF p3) {
        float oneMinusT = 1 - t;
        // A new PointF is built on every call, so each frame gets its own point object.
        PointF point = new PointF();
        // These are the Bernstein weights. At t = 0.5 they are 0.125, 0.375, 0.375 and 0.125. At t
        // = 0 the result is p0, and at t = 1 it is p3.
        point.x = oneMinusT * oneMinusT * oneMinusT * (p0.x) + 3 * oneMinusT * oneMinusT * t * (control1.x)
                + 3 * oneMinusT * t * t * (control2.x) + t * t * t * (p3.x);
        point.y = oneMinusT * oneMinusT * oneMinusT * (p0.y) + 3 * oneMinusT * oneMinusT * t * (control1.y)
                + 3 * oneMinusT * t * t * (control2.y) + t * t * t * (p3.y);
        return point;
    }
}
