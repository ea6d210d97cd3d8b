/*
 * Listener on an animator of a PrincessEventFragment. When the animation starts, it centres the
 * pivot of the fragment's vgStart view. When it ends, it starts the fragment's start-button
 * animator, but only while vgStart is activated, so clearing that state stops the chain.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class AnimatorEndListener implements Animator.AnimatorListener {
    /**
     * Every callback reads this fragment's vgStart view, so vgStart must be assigned before the
     * animator starts.
     */
    public final PrincessEventFragment owner;

    public AnimatorEndListener(PrincessEventFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        View view = owner.vgStart;
        // A null vgStart means the fragment's late-initialised view was never set, and the
        // uninitialised-property exception is raised instead of a NullPointerException.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vgStart");
            throw null;
        }
        // Only an activated vgStart starts the follow-up animator; a deactivated view lets the
        // current run end quietly.
        if (view.isActivated()) {
            Object value = owner.getStartButtonAnimator();
            Intrinsics.checkNotNullExpressionValue(value, "<get-startButtonAnimator>(...)");
            ((ValueAnimator) value).start();
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        View view = owner.vgStart;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vgStart");
            throw null;
        }
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vgStart");
            throw null;
        }
        // The pivot is set to half the width and half the height. For example, a 200 x 80 px view
        // gets pivot (100, 40), so scaling runs around its centre. Sizes are read at start, so
        // they reflect the current layout.
        view.setPivotX(((float) view.getWidth()) / 2.0f);
        View view2 = owner.vgStart;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vgStart");
            throw null;
        }
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vgStart");
            throw null;
        }
        view2.setPivotY(((float) view2.getHeight()) / 2.0f);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
