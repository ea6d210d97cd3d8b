/*
 * Acts on the recommend list of a task detail dialog and on the ads shown before a recommended
 * picture opens. A click binds TaskClickObserver to the task's info and reports analytics, and
 * load-more refreshes the recommend state keyed by the dialog's extra_id. openTaskWithAd shows a
 * new-card ad for ids not yet recorded, waits up to 7 s for it to load, and opens the picture once
 * the ad ends or cannot show. setUnlockCallback shows the rewarded unlock ad and opens the picture
 * only after a reward. Ids of shown ads are stored under prefTaskIdSetShownEnterAd, which
 * hasShownEnterAd reads.
 */
package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager

class RecommendTaskListener(@JvmField val dialog: TaskDetailDialog) : PaintingTaskListAdapter.ItemActionListener {

    /** The wait for a not yet loaded unlock ad; set while it runs. */
    var adWaitTimer: CountDownTimer? = null
    /**
     * Set once openTaskWithAd has shown the new-card ad; nothing in this class resets it.
     */
    var hasShownUnlockAd = false

    override fun onSharedViewsChanged(visible: Boolean, firstView: View?, secondView: View?) {}

    override fun onTouchPosition(dx: Float, dy: Float) {}

    override fun onTaskClick(location: IntArray, task: PaintingTaskBrief, position: Int, fromUser: Boolean, bitmap: Bitmap?,
                             animate: Boolean) {
        val activity = dialog.activity ?: return

        // fails fast while the brief model is not set up
        dialog.briefModel
        val observable = PaintingTaskHelper.observeTaskInfo(task.id)
        observable.observe(activity, TaskClickObserver(observable, activity, dialog, task, this))

        // Each click makes four analytics records: three events and a click record for the id.
        Analytics.Tracker.reportEvent((Bundle()).apply {
            putString("from", "recommend")
        }, "Image_onClick")

        Analytics.Tracker.reportEvent((Bundle()).apply {
            putString("cardName", task.id)
        }, "FinishedRecommendList_Image_onClick")

        Analytics.Tracker.reportEvent((Bundle()).apply {
            putString("cardName", task.id)
            putString("from", "recommend")
        }, "RecommendList_Image_onClick")

        Analytics.Tracker.recordClick(task.id)
    }

    override fun onTaskCollect(task: PaintingTaskBrief, reload: Boolean) {
        // fails fast while the brief model is not set up
        dialog.briefModel
        PaintingTaskRepository.refreshAll()
    }

    override fun onExploreMoreClick() {}

    override fun onGiftClick() {}

    override fun onHalloweenUnlockClick() {}

    override fun onCategoryMoreClick() {}

    override fun onTaskLongClick(position: Int, task: PaintingTaskBrief) {}

    override fun onLoadMore() {
        // Without an extra_id argument, or with no recommend state for it, nothing loads.
        val taskId = dialog.arguments?.getString("extra_id") ?: return
        PaintingTaskRepository.recTaskStates[taskId]?.refreshTaskList(true)
    }

    override fun onTransferClick(position: Int, task: PaintingTaskBrief) {}

    fun getUnlockPlacement(brief: PaintingTaskBrief): String = if (brief.isAnimTask) "ad_unlock_anim" else "ad_special_card"

    /**
     * True only with an activity, with enter-ad unlocking turned on or requested, and with the id
     * already stored.
     */
    fun hasShownEnterAd(taskId: String, showDefaultThemeUnlock: Boolean): Boolean {
        val context: Context = dialog.activity ?: return false
        if (!AppConfig.enterAdUnlock && !showDefaultThemeUnlock) {
            return false
        }

        val sharedPreferences = context.applicationContext.getSharedPreferences(
                "misc_prefs", Context.MODE_PRIVATE)
        return FileUtils.getStringSet(sharedPreferences, "prefTaskIdSetShownEnterAd").contains(taskId)
    }

    fun isUnlockAdReady(): Boolean {
        val context = dialog.activity
        return if (context != null) {
            // When the unlock slot is enabled, readiness comes from the rewarded controller;
            // otherwise it depends on any ad loaded for UNLOCK_AD_LOCATIONS.
            if (AdLoader.isEnabled("unlock")) {
                AdController4.isRewardedReady("unlock")
            } else {
                val placement = TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS
                AdLoader.hasLoadedAd(context, placement)
            }
        } else false
    }

    /**
     * Returns whether the ad was shown. On true the picture opens later from onAdFinished, so
     * callers open it themselves only on false.
     */
    fun showNewCardAd(position: Int, brief: PaintingTaskBrief, source: String): Boolean {
        val activity = dialog.activity ?: return false

        val adTypes = AdType.listOf("ad_location_unlock_new")

        // The picture opens once the new-card ad ends.
        val callback = object : AdManager.AdCallback() {
            override fun onAdFinished() {
                dialog.openRecommendTask(position, brief, source)
            }
        }

        return AdLoader.showAd(activity, adTypes, callback)
    }

    fun openTaskWithAd(position: Int, brief: PaintingTaskBrief, source: String) {
        // The ad is skipped and the picture opens at once when remote config turns it off or this
        // id has been recorded.
        if (FirebaseRemoteConfigManager.getInstance(dialog.activity).isEnterAdEnabled() && !hasShownEnterAd(brief.id, false)) {
            val activity = dialog.activity
            if (activity != null) {
                val taskId = brief.id
                val adTypes = AdType.listOf("ad_location_unlock_new")
                if (AdLoader.hasLoadedAd(activity, adTypes)) {
                    if (showNewCardAd(position, brief, source)) {
                        AdTracker.trackAdShown("ad_new_card")
                        markEnterAdShown(taskId, false)
                        hasShownUnlockAd = true
                    } else {
                        dialog.openRecommendTask(position, brief, source)
                    }
                } else {
                    // The ad is not loaded yet, so request it and poll. interval is 7 * 1000 / 10
                    // = 700 ms, so the timer runs 7000 ms with a check every 700 ms.
                    AdLoader.loadAd(activity, "unlock_new", adTypes, false)
                    val interval = 7 * 1000 / 10
                    adWaitTimer = object : CountDownTimer(interval * 10L, interval.toLong()) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Once the ad is loaded, cancel stops the timer, so onFinish cannot
                            // open the picture a second time.
                            if (!AdLoader.hasLoadedAd(activity, adTypes)) return
                            cancel()
                            if (showNewCardAd(position, brief, source)) {
                                AdTracker.trackAdShown("ad_new_card")
                                markEnterAdShown(taskId, false)
                                hasShownUnlockAd = true
                            } else {
                                dialog.openRecommendTask(position, brief, source)
                            }
                        }

                        override fun onFinish() {
                            dialog.openRecommendTask(position, brief, source)
                        }
                    }
                    adWaitTimer?.start()
                }
            }
        } else {
            dialog.openRecommendTask(position, brief, source)
        }
    }

    fun markEnterAdShown(taskId: String, showDefaultThemeUnlock: Boolean) {
        val context = dialog.activity ?: return
        if (!AppConfig.enterAdUnlock && !showDefaultThemeUnlock) {
            // When neither AppConfig nor the caller asks for enter-ad unlocking, the id is
            // recorded only if remote config enables recording.
            if (!FirebaseRemoteConfigManager.getInstance(context).isEnterAdRecordEnabled()) {
                return
            }
        }

        // The whole set is read, extended and written back, then shared-preference data is queued
        // for upload.
        val set = PrefsUtil.getStringSet(context, "prefTaskIdSetShownEnterAd")
        set.add(taskId)
        PrefsUtil.putStringSet(context, "prefTaskIdSetShownEnterAd", set)
        SyncManager.checkAndUploadData(context, "type_shared_preference")
    }

    fun setUnlockCallback(activity: Activity, task: PaintingTaskBrief) {
        // Shared with the callback: onRewarded sets it, and onClosed opens the task only when it
        // is set.
        val flag = ResultHolder()
        val fragmentActivity = activity as FragmentActivity
        val callback = RewardUnlockCallback(dialog, fragmentActivity, flag, this@RecommendTaskListener, task)
        val ready = AdController4.isRewardedReady("unlock")
        if (ready) {
            AdController4.setAdCallback(callback, "unlock")
            AdController4.showRewardedAd("unlock")
            Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show")
        } else {
            // The ad is not ready, so load it and let RewardUnlockTimer poll every 700 ms for up
            // to 7 s; the callback is already registered for that ad.
            AdController4.loadRewardedAd(activity, "unlock")
            AdController4.setAdCallback(callback, "unlock")
            val interval = 7 * 1000 / 10
            adWaitTimer = RewardUnlockTimer(dialog, fragmentActivity, interval.toLong())
            adWaitTimer?.start()
        }
    }

    companion object {

        @JvmStatic
        fun startTaskIfAllowed(listener: RecommendTaskListener, brief: PaintingTaskBrief) {
            listener.dialog.openRecommendTask(0, brief, listener.dialog.sourceTag)
        }

    }
}
