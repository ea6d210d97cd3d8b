package com.ixvonix.lib

import android.view.View
import com.airbnb.lottie.LottieListener

/** Picture detail: an animation that cannot be read is not shown. */
class CompositionFailureListener(private val dialog: TaskDetailDialog) : LottieListener<Throwable> {
    override fun onResult(result: Throwable) {
        dialog.lottiePreviewAnimation.visibility = View.GONE
    }
}
