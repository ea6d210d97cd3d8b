/*
 * Hides the diamond reward notification view when an animation on the achievement screen ends. The
 * start, cancel and repeat callbacks only check that their argument is non-null.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.view.View;

import com.norsalix.art.activity.AchievementActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AchievementAnimationListener implements Animator.AnimatorListener {
    /**
     * The view is read from this activity only when the animation ends, so
     * tvDiamondRewardNotifyView must be assigned by then.
     */
    public final AchievementActivity activity;

    public AchievementAnimationListener(AchievementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        View view = activity.tvDiamondRewardNotifyView;
        if (view == null) {
            // A view that is still null at animation end throws an uninitialized-property
            // exception. The throw on the next line is never reached, because this call always
            // throws.
            Intrinsics.throwUninitializedPropertyAccessException("tvDiamondRewardNotifyView");
            throw null;
        }
        // 8 is View.GONE, so the view is hidden and takes no layout space.
        view.setVisibility(8);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }
}
