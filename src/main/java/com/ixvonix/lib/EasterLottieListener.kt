package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.airbnb.lottie.LottieAnimationView

/** Hides the Easter reward animation once it has played. */
class EasterLottieListener(private val lottieView: LottieAnimationView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        lottieView.visibility = View.GONE
    }
}
