package com.ixvonix.lib

import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

/** Plays the task's preview animation on the finish screen once its composition has loaded. */
class PreviewLottieLoadedListener(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val imagesFolder: String
) : LottieListener<LottieComposition> {
    override fun onResult(composition: LottieComposition) {
        val view = activity.previewAnimation ?: return
        view.setImageAssetsFolder(imagesFolder)
        view.setComposition(composition)
        view.visibility = View.VISIBLE
        view.playAnimation()
    }
}
