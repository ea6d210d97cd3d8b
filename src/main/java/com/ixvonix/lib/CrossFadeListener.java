/*
 * When an animation ends, swaps two views by hiding the first and showing the second, then starts
 * a stored animator, so one animation chains into the next.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class CrossFadeListener extends AnimatorListenerAdapter {
    public final View fromView;

    public final View toView;

    public final Animator animator;

    public CrossFadeListener(final View fromView, final View toView, final Animator animator) {
        this.fromView = fromView;
        this.toView = toView;
        this.animator = animator;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        this.fromView.setVisibility(View.GONE);
        this.toView.setVisibility(View.VISIBLE);
        // Starts the animator given at construction only after the swap, so it animates views
        // already in their new visibility.
        this.animator.start();
    }
}
