/*
 * Animator update listener that copies each animated value into the holder's progress and then
 * calls refresh.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;

public final class ValueAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedProgressHolder owner;

    public ValueAnimatorUpdater(AnimatedProgressHolder owner) {
        this.owner = owner;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator anim) {
        // The animator must produce Float values; any other type fails this cast.
        this.owner.progress = (Float) anim.getAnimatedValue();
        this.owner.refresh();
    }
}
