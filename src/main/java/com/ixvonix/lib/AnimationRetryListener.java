/*
 * Runs a bounded retry loop for an animation on the painting activity's guide anchor view. When an
 * animation ends without a cancel before it, the listener bumps a shared counter and then either
 * posts a retry after one second or hides the view. A cancel hides the view at once.
 * onAnimationStart clears the canceled flag, so a cancel only suppresses the end callback that
 * follows it.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.animation.Animator;
import android.view.View;

import com.norsalix.art.activity.PaintingTaskActivity;

public final class AnimationRetryListener implements Animator.AnimatorListener {

    public final Ref.IntRef counter;

    public final PaintingTaskActivity activity;

    private boolean canceled;

    public AnimationRetryListener(PaintingTaskActivity paintingTaskActivity, Ref.IntRef counter) {
        this.counter = counter;
        this.activity = paintingTaskActivity;
    }

    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        this.canceled = true;
        View view = this.activity.guideAnchorView;
        if (view != null) {
            view.setVisibility(8);
        }
    }

    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        if (this.canceled) {
            return;
        }
        int count = this.counter.element;
        this.counter.element = count + 1;
        // Example: count 0 becomes 1 and a RetryRunnable is posted after 1000 ms; count 3 becomes
        // 4 and the view is hidden, 8 being View.GONE.
        if (count + 1 <= 3) {
            View view = this.activity.guideAnchorView;
            if (view != null) {
                view.postDelayed(new RetryRunnable(1, this.activity), 1000);
            }
        } else {
            View view2 = this.activity.guideAnchorView;
            if (view2 != null) {
                view2.setVisibility(8);
            }
        }
    }

    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        this.canceled = false;
    }
}
