/*
 * Writes each animation frame's float into values[index] of a FloatSlotAnimationTarget, then calls
 * refresh so the target can act on the new value.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;

public final class FloatSlotAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public FloatSlotAnimatorListener(FloatSlotAnimationTarget target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // index is fixed at construction and must lie within target.values, or every update throws
        // ArrayIndexOutOfBoundsException.
        target.values[index] = (Float) animation.getAnimatedValue();
        target.refresh();
    }

    public final FloatSlotAnimationTarget target;
    public final int index;
}
