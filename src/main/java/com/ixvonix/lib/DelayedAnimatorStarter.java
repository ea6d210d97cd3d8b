/*
 * Waits for an animation to finish, then posts an ActionRunnable built from the stored
 * ValueAnimator onto the view holder's content view. The start, repeat and cancel callbacks only
 * null-check their argument.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class DelayedAnimatorStarter implements Animator.AnimatorListener {

    public final DailyTasksAdapter.ColorizeViewHolder viewHolder;

    public final ValueAnimator animator;

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    public DelayedAnimatorStarter(DailyTasksAdapter.ColorizeViewHolder colorizeViewHolder, ValueAnimator valueAnimator) {
        this.viewHolder = colorizeViewHolder;
        this.animator = valueAnimator;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        View view = this.viewHolder.contentView;
        // Posting through the view runs the follow-up on that view's thread after a delay of 500
        // milliseconds; the listener itself starts nothing straight away.
        view.postDelayed(new ActionRunnable(this.animator, 11), 500L);
    }
}
