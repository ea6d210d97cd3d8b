/*
 * Update listener that copies a running animator's value into slot index of the view's
 * animatedValues and then asks the view to refresh. The Float cast requires the animator to
 * produce float values.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;

public final class DotAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final DotsIndicator view;
    public final int index;

    public DotAnimationListener(DotsIndicator view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animator) {
        DotsIndicator animatingView = this.view;
        int animIndex = this.index;
        animatingView.animatedValues[animIndex] = (Float) animator.getAnimatedValue();
        animatingView.refresh();
    }
}
