package com.ixvonix.lib

import android.content.Context
import android.view.View
import com.norsalix.art.activity.ChristmasPromotionActivity
import com.norsalix.art.activity.DeveloperActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.SectionResultListener

/** The painting screen's top bar: 0 goes back, 1 opens the painting settings. */
class ToolbarClickListener(private val kind: Int, private val activity: PaintingTaskActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            activity.onBackPressed()
            return
        }
        Analytics.Tracker.reportSimpleEvent("PaintingTaskActivity_Settings_onClick")
        val dialog = PaintingSettingsDialog()
        dialog.listener = activity.settingsChangedListener
        dialog.show(activity.supportFragmentManager, "painting_settings")
    }
}

/**
 * The store buttons (0 the Christmas store, 1 the top store button): the store answers through
 * onActivityResult with request code 101.
 */
class StoreClickListener(private val kind: Int, private val activity: PaintingTaskActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val from = if (kind == 0) "christmas_painting" else "painting"
        Analytics.Tracker.reportEvent(BundleHelper.of("from", from), "PaintingTaskActivity_Store_onClick")
        activity.startActivityForResult(ChristmasPromotionActivity.buildIntent(activity, false, from = from), 101)
    }
}

/**
 * 0: the music button plays or pauses the picture's music (remembered in prefPlayPaintingMusic).
 * 1: taking the card award offer: after the video the award's items fly to their counter.
 */
class PaintingClickListener(private val kind: Int, private val activity: PaintingTaskActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            val player = activity.musicPlayer
            val play = player == null || !player.playing
            activity.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("prefPlayPaintingMusic", play).apply()
            when {
                !play -> player?.pause()
                player == null -> activity.startMusic()
                else -> player.resume()
            }
            return
        }
        activity.cardAwardView.visibility = View.GONE
        activity.cardAwardTimer.cancel()
        activity.hintRewardAd.show(activity, object : AdManager.AdCallback() {
            override fun onShown() {
                Analytics.Tracker.reportRewardShow("card_award")
            }

            override fun onRewarded(amount: Int, type: String?) {
                activity.handler.post(ShowRewardRunnable(activity.cardEventItemCount, activity, true))
            }
        })
    }
}

/** A long press on the hint button fills the picture section by section (debug builds only). */
class HintLongClickListener(private val activity: PaintingTaskActivity) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        if (!DeveloperActivity.debugEnabled) return false
        val section = activity.currentTask?.randomlySelectUnexecutedSection() ?: return false
        activity.isAutoFilling = true
        activity.editSession?.loadSectionBitmap(section, SectionResultListener(activity))
        return true
    }
}
