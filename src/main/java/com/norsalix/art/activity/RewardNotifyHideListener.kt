/*
 * Animator listener that sets the activity's reward notification view to GONE when the animation
 * ends, which Android also reports after a cancel.
 */
package com.norsalix.art.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class RewardNotifyHideListener(private val activity: PaintingTaskListActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.rewardNotifyView.visibility = View.GONE
    }
}
