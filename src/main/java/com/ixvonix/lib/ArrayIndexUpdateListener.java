/*
 * Writes each animated integer into one slot of the target's values array and then calls
 * onValuesChanged. With one listener per index, several animators can drive the same array.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;

public final class ArrayIndexUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final IntArrayAnimation target;
    public final int index;

    public ArrayIndexUpdateListener(IntArrayAnimation animation, int i) {
        this.target = animation;
        this.index = i;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.target.values[this.index] = ((Integer) animation.getAnimatedValue()).intValue();
        this.target.onValuesChanged();
    }
}
