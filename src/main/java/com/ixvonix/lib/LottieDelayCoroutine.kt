package com.ixvonix.lib

import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.delay

/**
 * Waits 2000 ms and then plays the animation. If the coroutine is cancelled during the wait, the call
 * is skipped.
 */
suspend fun playAfterDelay(view: LottieAnimationView) {
    delay(2000L)
    view.playAnimation()
}
