/*
 * Animator listener tied to one BottomAppBar; when an animation ends it sets the bar's field c to
 * null.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimatorListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // These getClass calls only dereference the bar, so a null bar throws here before c is
        // cleared.
        bottomAppBar.getClass();
        bottomAppBar.getClass();
        bottomAppBar.c = null;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Apart from dereferencing the bar, the start callback does nothing.
        bottomAppBar.getClass();
    }
}
