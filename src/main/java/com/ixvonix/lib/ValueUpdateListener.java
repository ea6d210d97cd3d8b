/*
 * Copies each frame's animated value into the view's animatedValue field, then notifies the view;
 * the cast requires the animator to produce Float values.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;

public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedView view;

    public ValueUpdateListener(AnimatedView animatedView) {
        this.view = animatedView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.view.animatedValue = (Float) valueAnimator.getAnimatedValue();
        this.view.onAnimatedValueChanged();
    }
}
