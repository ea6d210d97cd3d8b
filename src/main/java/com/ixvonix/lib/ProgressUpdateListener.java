/*
 * Copies each animation frame's current value into ProgressState.setProgress, so the state tracks
 * the running animator.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressState progressState;

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
        // The cast requires an animator that produces Float values.
        this.progressState.setProgress((Float) valueAnimator.getAnimatedValue());
    }

    public ProgressUpdateListener(ProgressState progressState) {
        this.progressState = progressState;
    }
}
