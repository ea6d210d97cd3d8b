package com.ixvonix.lib

import android.view.View
import com.airbnb.lottie.LottieListener
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

/** Hides the finish screen's preview animation when its data cannot be read. */
class PreviewLottieFailureListener(private val activity: TaskFinishedWithRecommendListActivity) : LottieListener<Throwable> {
    override fun onResult(error: Throwable) {
        activity.previewAnimation?.visibility = View.GONE
    }
}
