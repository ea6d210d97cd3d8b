/*
 * Handles the watch-ad unlock dialog for one picture on the search screen, turning each button
 * into one of several actions: a store dialog, loading or showing an ad, spending a ticket or
 * diamonds, or launching that picture. The isSpecial flag picks the ad path. True uses only
 * AdLoader's unlock slots. False uses AdController4's rewarded unlock ad when AdLoader reports
 * "unlock" enabled, and falls back to AdLoader otherwise. A successful ticket or diamond spend is
 * recorded through the activity and reported to AdHintTracker before the result goes back to the
 * dialog. All state lives in SearchActivity; this class holds only the activity, the picture brief
 * and the fragment manager that dialogs are shown on.
 */
package com.norsalix.art.activity

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentManager
import com.ixvonix.lib.AdHintTracker
import com.ixvonix.lib.AdLoader
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.AdController4
import com.ixvonix.lib.DiamondsManager
import com.ixvonix.lib.PromotionStoreDialog
import com.ixvonix.lib.WatchAdDialog
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.model.PaintingTaskBrief
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger

class PromotionDialogCallback(private val activity: SearchActivity, private val brief: PaintingTaskBrief, private val manager: FragmentManager) : WatchAdDialog.RewardCallback {
    override fun onStoreClick() {
        if (PromotionStoreDialog.canShow(activity)) {
            PromotionStoreDialog.newInstance("purchase").show(manager, "promotion_store_dialog")
        }
    }

    /**
     * Matches preloadAd: the non-special check goes through SearchActivity.isUnlockAdReady, which
     * picks the ad source by the same "unlock" flag.
     */
    override fun isAdReady(isSpecial: Boolean): Boolean {
        if (!isSpecial) return activity.isUnlockAdReady()
        return AdLoader.isEnabled("unlock") && AdLoader.hasLoadedAd(
          activity,
          PaintingTaskListFragment.unlockAdLocations)
    }

    override fun preloadAd(isSpecial: Boolean) {
        if (isSpecial) {
            if (AdLoader.isEnabled("unlock")) {
                AdLoader.loadAd(
                  activity,
                  "unlock",
                  PaintingTaskListFragment.unlockAdLocations,
                  false
                )
            }
        } else {
            if (AdLoader.isEnabled("unlock")) {
                AdController4.loadRewardedAd(activity, "unlock")
            } else {
                AdLoader.loadAd(
                  activity,
                  "unlock",
                  PaintingTaskListFragment.unlockAdLocations,
                  false
                )
            }
        }
    }

    /**
     * The picture is stored in pendingTaskId before the promotion screen opens with request code
     * 104 and the source "unlock_all".
     */
    override fun onUnlockAllClick() {
        activity.pendingTaskId = brief.id
        startActivityForResultTracked(
          activity,
          ChristmasPromotionActivity.buildIntent(activity, false, null, null, "unlock_all"),
          104
        )
    }

    override fun onWatchAdClick(isSpecial: Boolean) {
        if (isSpecial) {
            if (AdLoader.isEnabled("unlock")) {
                activity.watchUnlockAd(activity, brief.id)
            }
        } else {
            if (AdLoader.isEnabled("unlock")) {
                activity.watchRewardVideo(activity, brief)
            } else {
                activity.watchUnlockAd(activity, brief.id)
            }
        }
    }

    override fun onUseTicketClick(): Boolean {
        // With ad tickets enabled a ticket is spent, otherwise diamonds at
        // DiamondsManager.unlockCost; a false result means nothing was spent, and recordUnlock
        // then records nothing.
        return if (AppConfig.enableAdTicket) recordUnlock(activity.adTicketViewModel.consumeTicket()) else consumeDiamond()
    }

    override fun consumeDiamond(): Boolean = recordUnlock(activity.diamondViewModel.consume(DiamondsManager.unlockCost))

    private fun recordUnlock(unlocked: Boolean): Boolean {
        if (unlocked) {
            activity.markEnterAdShown(brief, true)
            AdHintTracker.track("ad_special_card")
        }
        return unlocked
    }

    override fun onUnlockSuccess() {
        activity.startTask(brief.id)
    }

    override fun onOpenTask() {
        activity.startTask(brief.id)
    }

    companion object {
        // Starts the activity for a result after reporting the intent to the ad safety SDK
        @JvmStatic
        fun startActivityForResultTracked(activity: ComponentActivity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
            // A null intent gets only the log line above; it is neither reported nor started.
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
