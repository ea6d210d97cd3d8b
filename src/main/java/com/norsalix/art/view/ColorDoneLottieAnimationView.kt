package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/**
 * The burst played over a colour number once its last section is filled.
 */
class ColorDoneLottieAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LottieAnimationView(context, attrs) {

    /**
     * Stops a burst still playing and rewinds to the first frame.
     */
    fun resetAnimation() {
        cancelAnimation()
        progress = 0f
    }

    fun startAnimation() {
        playAnimation()
    }
}
