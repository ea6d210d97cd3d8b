/*
 * Animation value source that returns one fixed value whatever the progress. That value goes
 * through e.b, passed as both arguments. It starts with an empty keyframe list, reports 1.0 from
 * c(), and i only stores the progress in d.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

import java.util.Collections;

public final class ConstantKeyframe<K, A> extends mn<K, A> {
    public final A constantValue;

    public ConstantKeyframe(@Nullable Object constantValue, og2 og) {
        super(Collections.emptyList());
        j(og);
        this.constantValue = (A) constantValue;
    }

    @Override
    public final A f() {
        og2<A> e = this.e;
        A value = this.constantValue;
        return (A) e.b(value, value);
    }

    @Override
    public final A g(m62<K> m62, float f) {
        return f();
    }

    @Override
    public final void h() {
        // When e is null the superclass step is skipped.
        if (this.e != null) {
            super.h();
        }
    }

    @Override
    public final void i(float f) {
        this.d = f;
    }

    @Override
    public final float c() {
        return 1.0f;
    }
}
