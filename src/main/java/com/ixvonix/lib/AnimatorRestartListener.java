/*
 * Keeps an animation loop going: when a run ends it schedules loop.f through loop.e.postDelayed
 * with a 1000 ms delay. The other three callbacks only check that the animator is non-null.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import kotlin.jvm.internal.Intrinsics;

public final class AnimatorRestartListener implements Animator.AnimatorListener {
    public final AnimationLoop frame;

    public AnimatorRestartListener(AnimationLoop f) {
        this.frame = f;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        AnimationLoop loop = this.frame;
        // Once loop.d is true no further post is made, so the chain stops after the current run.
        if (!loop.d) {
            loop.e.postDelayed(loop.f, 1000);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }
}
