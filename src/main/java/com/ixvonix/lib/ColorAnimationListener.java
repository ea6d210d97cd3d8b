/*
 * When the color animation ends, fades in the dialog's title container and then its color button.
 * A null titleContainer is skipped, but a null btnColor throws an uninitialized-property
 * exception, so the button must be bound before this animation can finish.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ColorAnimationListener extends AnimatorListenerAdapter {
    public final PrincessEventUnlockDialogFragment owner;

    public ColorAnimationListener(PrincessEventUnlockDialogFragment princessEventUnlockDialogFragment) {
        this.owner = princessEventUnlockDialogFragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        View titleContainer = this.owner.titleContainer;
        if (titleContainer != null) {
            PrincessEventUnlockDialogFragment.fadeIn(this.owner, titleContainer);
        }
        View btnColor = this.owner.btnColor;
        if (btnColor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnColor");
            throw null;
        }
        PrincessEventUnlockDialogFragment.fadeIn(this.owner, btnColor);
    }
}
