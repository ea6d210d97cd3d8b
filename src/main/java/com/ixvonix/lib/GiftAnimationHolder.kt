package com.ixvonix.lib

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import java.lang.ref.WeakReference

/**
 * The painting screen's double-hints gift: the views its fly-in, pulse and fly-out animations move,
 * and who hears when it ends. A cancelled gift is not paid out.
 */
class GiftAnimationHolder {
    interface OnFinishListener {
        fun onFinish()
    }

    lateinit var ivGift: AppCompatImageView
    lateinit var clContainer: ConstraintLayout
    lateinit var clDoubleHints: ConstraintLayout
    lateinit var openGiftView: LottieAnimationView
    var bgLight: View? = null
    var activityRef: WeakReference<Activity>? = null

    @JvmField
    var finishListener: OnFinishListener? = null
    var isCancelled = false
}
