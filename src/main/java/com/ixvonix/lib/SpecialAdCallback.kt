package com.ixvonix.lib

import android.app.Activity
import com.norsalix.art.activity.SearchActivity
import kotlin.jvm.internal.Ref

/** The special card's reward ad: the picture opens when the ad ends, and only if the reward came first. */
class SpecialAdCallback(
    private val searchActivity: SearchActivity,
    private val activity: Activity,
    private val rewarded: Ref.BooleanRef,
    private val taskBriefId: String,
) : AdManager.AdCallback() {
    override fun onRewarded(amount: Int, type: String?) {
        rewarded.element = true
        AdHintTracker.track("ad_special_card")
    }

    override fun onClosed() {
        searchActivity.finishLoading(false)
        if (rewarded.element && ActivityUtils.isContextAlive(activity)) {
            searchActivity.startTask(taskBriefId)
        }
    }
}
