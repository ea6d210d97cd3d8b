package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

/** Removes the daily quest banner once it has faded out. */
class DailyQuestAnimatorListener(private val activity: TaskFinishedWithRecommendListActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.dailyQuestLayout?.visibility = View.GONE
    }
}
