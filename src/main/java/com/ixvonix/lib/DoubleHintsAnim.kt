package com.ixvonix.lib

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.airbnb.lottie.LottieAnimationView
import com.norsalix.art.activity.PaintingTaskActivity

/**
 * The double-hints offer's icon: shown with the panel and played again every 3 s until stopped.
 */
class DoubleHintsAnim {
    val handler = Handler(Looper.getMainLooper())
    var lottieView: LottieAnimationView? = null
    var isStopped = true
    val runnable: Runnable = object : Runnable {
        override fun run() {
            if (isStopped) return
            lottieView?.playAnimation()
            handler.postDelayed(this, 3000L)
        }
    }

    fun show(activity: PaintingTaskActivity) {
        val panel = activity.clDoubleHints
        panel.visibility = View.VISIBLE
        lottieView = (panel as ViewGroup).children.firstOrNull { it is LottieAnimationView } as LottieAnimationView?
    }

    fun play() {
        isStopped = false
        handler.removeCallbacks(runnable)
        runnable.run()
    }
}
