package com.ixvonix.lib

import android.animation.ValueAnimator
import android.view.View

/** Moves a view up or down by the animated value; axis 3 is translationY, others translationX. */
class TranslationUpdateListener(private val view: View, private val axis: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        if (axis == 3) view.translationY = value else view.translationX = value
    }
}
