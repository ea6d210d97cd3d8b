package com.ixvonix.lib

import android.animation.Animator
import android.os.Handler
import android.os.Looper

/**
 * An animation played again 10 s after each end (RetryAnimatorListener posts retryRunnable, which
 * restarts it: UiActionRunnable 6) until stopped.
 */
class RetryState(@JvmField val animator: Animator) {
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val retryRunnable = UiActionRunnable(this, 6)
    @JvmField var stopped = false

    init {
        animator.addListener(RetryAnimatorListener(this))
    }
}
