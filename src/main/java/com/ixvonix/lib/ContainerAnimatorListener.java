/*
 * Acts only when a GiftAnimationHolder's animation ends. It sets the holder's clContainer to GONE
 * (visibility 8) and then calls onFinish on the holder's finishListener, if one is set. The start,
 * repeat and cancel callbacks only null-check their argument. An Animator that is cancelled also
 * reports onAnimationEnd, so cancelling hides the container as well.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ContainerAnimatorListener implements Animator.AnimatorListener {
    public final GiftAnimationHolder host;

    public ContainerAnimatorListener(GiftAnimationHolder host) {
        this.host = host;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // The container must exist by the time the animation ends. Otherwise
        // Intrinsics.throwUninitializedPropertyAccessException is called and a NullPointerException
        // follows.
        View container = this.host.clContainer;
        if (container == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clContainer");
            throw null;
        }
        // The container is hidden first, so by the time onFinish runs it already sees the
        // container gone.
        container.setVisibility(8);
        GiftAnimationHolder.OnFinishListener finishListener = this.host.finishListener;
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
