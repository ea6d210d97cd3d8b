/*
 * Gives a corner size that does not depend on the shape's bounds, and bases equality and hashing
 * on that one stored value.
 */
package com.ixvonix.lib;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class FixedCornerSize implements wb0 {
    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    @Override // com.ixvonix.lib.wb0
    public final float a(@NonNull RectF rectF) {
        return this.size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FixedCornerSize)) {
            return false;
        }
        FixedCornerSize fixedCornerSize = (FixedCornerSize) obj;
        // Uses float ==, so two instances are equal only when their stored sizes compare equal.
        return this.size == fixedCornerSize.size;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.size)});
    }
}
