/*
 * When a view animation ends, plays a card flip from the dialog's locked container to its unlocked
 * one. The flip-out animator runs on the locked view first. Only when it ends are the visibilities
 * swapped and the flip-in animator started, and when flip-in ends the dialog fades in its button.
 * The start and repeat callbacks are empty.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentActivity;

import com.coloring.book.paint.by.number.sing2.R;

import kotlin.jvm.internal.Intrinsics;

public final class FlipAnimationListener implements Animation.AnimationListener {
    public final CardEventUnlockDialog card;
    public final FragmentActivity activity;

    public FlipAnimationListener(CardEventUnlockDialog cardEventUnlockDialog, FragmentActivity fragmentActivity) {
        card = cardEventUnlockDialog;
        activity = fragmentActivity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        CardEventUnlockDialog dialog = card;
        Context context = activity;
        // Both containers are late-initialized, so reading either one before it is set throws the
        // Kotlin uninitialized-property exception instead of continuing with null.
        View lockedContainer = dialog.clLockedContainer;
        if (lockedContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clLockedContainer");
            throw null;
        }
        View unlockedContainer = dialog.clUnlockedContainer;
        if (unlockedContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clUnlockedContainer");
            throw null;
        }
        // Scales the camera distance by screen density so the 3D rotation looks alike across
        // screens; at density 2.0 the distance is 20000 pixels.
        float cameraDistance = 10000 * context.getResources().getDisplayMetrics().density;
        lockedContainer.setCameraDistance(cameraDistance);
        unlockedContainer.setCameraDistance(cameraDistance);
        Animator flipOut = AnimatorInflater.loadAnimator(context, R.animator.flip_out);
        flipOut.setTarget(lockedContainer);
        Animator flipIn = AnimatorInflater.loadAnimator(context, R.animator.flip_in);
        flipIn.setTarget(unlockedContainer);
        flipIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                dialog.fadeIn(dialog.ivButton);
            }
        });
        flipOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // The swap happens between the two halves, so the unlocked side appears only after
                // the locked side has turned away.
                lockedContainer.setVisibility(View.GONE);
                unlockedContainer.setVisibility(View.VISIBLE);
                flipIn.start();
            }
        });
        flipOut.start();
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
