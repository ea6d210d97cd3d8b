/*
 * Animator listener that chains a second animation. When the animation it is attached to ends, it
 * starts the activity's button animator, but only if the activity has that animation enabled. The
 * start, repeat and cancel callbacks only check their argument for null.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.norsalix.art.activity.CoinBonusActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BonusAnimationListener implements Animator.AnimatorListener {

    public final CoinBonusActivity activity;

    public BonusAnimationListener(CoinBonusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // The flag is read at every end event, so clearing it on the activity stops the chain
        // without removing this listener.
        if (activity.btnAnimationEnabled) {
            ValueAnimator valueAnimator = activity.btnAnimator;
            if (valueAnimator != null) {
                valueAnimator.start();
            } else {
                // Reaching here means btnAnimator was never assigned. This call throws, so the
                // throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("btnAnimator");
                throw null;
            }
        }
    }
}
