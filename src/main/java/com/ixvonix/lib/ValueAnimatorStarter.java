/*
 * Bridges a view animation to a property animation: when the view animation ends, the held
 * ValueAnimator starts; repeats and starts are ignored.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.view.animation.Animation;

public final class ValueAnimatorStarter implements Animation.AnimationListener {
    public final ValueAnimator animator;

    public ValueAnimatorStarter(ValueAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.animator.start();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
