package com.ixvonix.lib

import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

/** Picture detail: plays the picture's painting animation once it is loaded. */
class CompositionSuccessListener(private val dialog: TaskDetailDialog, imagesFolder: String) :
    LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition) {
        val view = dialog.lottiePreviewAnimation
        view.setComposition(result)
        view.visibility = View.VISIBLE
        view.playAnimation()
    }
}
