/*
 * When an animation starts, calls setEndIconVisible(true) through endIconHolder. The end, cancel
 * and repeat callbacks keep AnimatorListenerAdapter's empty defaults.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TextFieldAnimationListener extends AnimatorListenerAdapter {
    public final com.google.android.material.textfield.a endIconHolder;

    public TextFieldAnimationListener(com.google.android.material.textfield.a endIconHolder) {
        this.endIconHolder = endIconHolder;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        endIconHolder.a.setEndIconVisible(true);
    }
}
