package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.TextView

/** Clears the "+n" diamonds text once its pulse has played. */
class DiamondCountAnimatorListener(private val countView: TextView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        countView.text = ""
    }
}
