package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View

/** The wobble of the gift icon near its threshold: played, then repeated after a pause until stopped. */
class GiftShakeAnimation {
    val handler = Handler(Looper.getMainLooper())
    var giftView: View? = null
    lateinit var animator: ValueAnimator
    var isStopped = true
    val runnable = Runnable { if (!isStopped) animator.start() }
}

/** Turns the gift icon by the animated angle. */
class ShakeUpdateListener(private val shake: GiftShakeAnimation) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        shake.giftView?.rotation = animation.animatedValue as Float
    }
}

/** Plays the wobble again 2 s after it ends, unless the shake was stopped. */
class ShakeEndListener(private val shake: GiftShakeAnimation) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (!shake.isStopped) shake.handler.postDelayed(shake.runnable, 2000L)
    }
}
