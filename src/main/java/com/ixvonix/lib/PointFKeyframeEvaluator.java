/*
 * Interpolates a PointF between a keyframe's start and end values at a given progress, and an
 * optional value callback may supply the point instead. Both ends must be present or the method
 * throws. The returned point is a single shared instance that each call overwrites, so callers
 * must copy it to keep a value.
 */
package com.ixvonix.lib;

import android.graphics.PointF;

import java.util.List;

public final class PointFKeyframeEvaluator extends n62 {

    /**
     * Returned by every interpolated call and overwritten each time.
     */
    public final PointF result = new PointF();

    public PointFKeyframeEvaluator(List keyframes) {
        super(keyframes);
    }

    @Override
    public final Object g(m62 keyframe, float progress) {
        Object start = keyframe.b;
        if (start != null) {
            Object end = keyframe.c;
            if (end != null) {
                PointF startValue = (PointF) start;
                PointF endValue = (PointF) end;
                og2<PointF> valueCallback = this.e;
                if (valueCallback != null) {
                    keyframe.f.floatValue();
                    e();
                    PointF callbackValue = (PointF) valueCallback.b(startValue, endValue);
                    // A null from the callback falls back to interpolating the two end points.
                    if (callbackValue != null) {
                        return callbackValue;
                    }
                }
                float f = startValue.x;
                float f2 = f1.c(endValue.x, f, progress, f);
                float f3 = startValue.y;
                // y is start + (end - start) * progress, e.g. start 10, end 30 and progress 0.25
                // give 15; progress outside 0 to 1 extrapolates.
                this.result.set(f2, (endValue.y - f3) * progress + f3);
                return this.result;
            }
        }
        throw new IllegalStateException("Missing values for keyframe.");
    }
}
