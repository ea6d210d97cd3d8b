/*
 * Animator update callback that copies each frame's float into one slot of the target's values
 * array, then asks the target to refresh.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;

public final class FloatArrayAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public FloatArrayAnimatorListener(FloatArrayAnimationTarget target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes a float animator such as ValueAnimator.ofFloat; any other value type
        // throws ClassCastException.
        target.values[index] = (Float) animation.getAnimatedValue();
        target.refresh();
    }

    public final FloatArrayAnimationTarget target;
    public final int index;
}
