package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.norsalix.art.view.ColorDoneLottieAnimationView

/**
 * Hides the colour-done burst when it ends; it is added again for each burst, so it removes itself.
 */
class ColorDoneListener(private val view: ColorDoneLottieAnimationView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        view.removeAnimatorListener(this)
    }
}
