package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the view once its slide-out animation ends (the finish screen's closed pop-ups).
 */
public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final View view;

    public ViewAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}
