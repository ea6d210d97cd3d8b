/*
 * Closes a task-finish activity once an animation ends by calling finish on it. The start, repeat
 * and cancel callbacks only null-check their argument.
 */
package com.ixvonix.lib;

import android.animation.Animator;

import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishOnAnimationEndListener implements Animator.AnimatorListener {

    public final PlayingTimeTaskFinishActivity activity;

    public FinishOnAnimationEndListener(PlayingTimeTaskFinishActivity playingTimeTaskFinishActivity) {
        this.activity = playingTimeTaskFinishActivity;
    }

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

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        // An animator that is cancelled also reports its end through this callback, so the
        // activity closes after a cancel as well.
        this.activity.finish();
    }
}
