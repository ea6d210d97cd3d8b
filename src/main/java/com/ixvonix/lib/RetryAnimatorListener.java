/*
 * Animator listener that schedules a retry. When the animation ends and the shared state is not
 * stopped, it posts the state's retry runnable on its handler after ten seconds.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import kotlin.jvm.internal.Intrinsics;

public final class RetryAnimatorListener implements Animator.AnimatorListener {

    public final RetryState holder;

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
        // Setting stopped before the animation ends prevents the post. A runnable that was already
        // posted is not removed here.
        if (!holder.stopped) {
            holder.handler.postDelayed(holder.retryRunnable, 10000L);
        }
    }

    public RetryAnimatorListener(RetryState holder) {
        this.holder = holder;
    }
}
