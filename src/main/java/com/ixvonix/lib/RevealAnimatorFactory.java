/*
 * Builds an animator set that plays two animations together on a RevealLayout. One animates the
 * layout's reveal-info property toward a RevealInfo built from f, f2 and f3. The other is a
 * platform circular reveal centred at (f, f2) that grows or shrinks from the layout's current
 * radius to f3. The layout must already hold reveal info.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.annotation.NonNull;

public final class RevealAnimatorFactory {
    @NonNull
    public static AnimatorSet createRevealAnimator(@NonNull RevealLayout revealLayout, float f, float f2, float f3) {
        ObjectAnimator ofObject = ObjectAnimator.ofObject(revealLayout, RevealLayout.RevealProperty.REVEAL_INFO, RevealLayout.RevealEvaluator.EVALUATOR, new RevealLayout.RevealInfo(f, f2, f3));
        RevealLayout.RevealInfo revealInfo = revealLayout.getRevealInfo();
        if (revealInfo != null) {
            // The centre is truncated to int for the platform call, so 10.7 becomes 10, while the
            // start radius is taken from the layout's current reveal info.
            Animator createCircularReveal = ViewAnimationUtils.createCircularReveal((View) revealLayout, (int) f, (int) f2, revealInfo.radius, f3);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ofObject, createCircularReveal);
            return animatorSet;
        }
        throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
    }
}
