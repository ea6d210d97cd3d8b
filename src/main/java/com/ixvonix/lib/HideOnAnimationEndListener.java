/*
 * Hides a view once its animator ends, and ignores every other animator event apart from a null
 * check.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class HideOnAnimationEndListener implements Animator.AnimatorListener {
    public final View view;

    public HideOnAnimationEndListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // A null animator throws here, even though the method does nothing else.
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // 8 is View.GONE, so the view also stops taking up layout space. Android calls
        // onAnimationEnd after a cancel too, so a cancelled animation hides the view as well.
        this.view.setVisibility(8);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }
}
