/*
 * Relays each animation frame to an AnimatedView: the animator's current value, cast to Float,
 * becomes the view's progress, then invalidateProgress refreshes it.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedView target;

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        this.target.progress = (Float) it.getAnimatedValue();
        this.target.invalidateProgress();
    }

    public AnimationUpdateListener(AnimatedView animatedView) {
        this.target = animatedView;
    }
}
