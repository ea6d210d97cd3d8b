package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Removes the daily joy banner once it has slid away. */
class DailyJoyHideListener(private val container: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        container.visibility = View.GONE
    }
}
