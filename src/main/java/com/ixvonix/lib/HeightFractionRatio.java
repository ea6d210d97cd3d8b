/*
 * Measures one length of a rectangle: a fixed fraction of the rectangle's height. Two instances
 * are equal when their fractions are equal.
 */
package com.ixvonix.lib;

import android.graphics.RectF;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import java.util.Arrays;

public final class HeightFractionRatio implements RectDimension {
    public final float fraction;

    /**
     * The annotation states the expected range, 0 to 1, but the constructor does not enforce it.
     */
    public HeightFractionRatio(@FloatRange(from = 0.0d, to = 1.0d) float f) {
        this.fraction = f;
    }

    @Override
    public final float measure(@NonNull RectF rectF) {
        // For example, a RectF 200 units tall with a fraction of 0.25 measures 50.
        return rectF.height() * this.fraction;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeightFractionRatio)) {
            return false;
        }
        return this.fraction == ((HeightFractionRatio) obj).fraction;
    }

    @Override
    public final int hashCode() {
        // Wrapping the single float gives 31 + Float.hashCode(fraction).
        return Arrays.hashCode(new Object[]{Float.valueOf(this.fraction)});
    }
}
