package com.ixvonix.lib

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/**
 * A picture card's progress label drawn by a Lottie animation: the painting progress (0..100) is
 * the animation's frame; waveShiftRatio moves its wave.
 */
class LottieProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LottieAnimationView(context, attrs) {

    var waveShiftRatio = 0f
        set(value) {
            field = value
            invalidate()
        }

    fun setProgress(progress: Int) {
        setProgress(progress.coerceIn(0, 100) / 100f)
    }
}
