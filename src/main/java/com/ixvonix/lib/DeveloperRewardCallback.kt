package com.ixvonix.lib

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.HintsStoreActivity

/**
 * The developer screen's preview of the painting screen's hint dialog: the "hint" rewarded video,
 * diamonds or the hints store give one hint.
 */
class DeveloperRewardCallback(private val activity: FragmentActivity) : WatchAdDialog.RewardCallback {
    override fun onStoreClick() = activity.startActivity(Intent(activity, HintsStoreActivity::class.java))

    override fun isAdReady(isSpecial: Boolean): Boolean = AdController4.isRewardedReady("hint")

    override fun preloadAd(isSpecial: Boolean) = AdController4.loadRewardedAd(activity, "hint")

    override fun onUnlockAllClick() = onStoreClick()

    override fun onWatchAdClick(isSpecial: Boolean) {
        AdController4.showRewardedAd("hint", object : AdManager.AdCallback() {
            override fun onRewarded(amount: Int, type: String?) = onUnlockSuccess()
        })
    }

    override fun onUseTicketClick(): Boolean = DiamondsManager.consume(DiamondsManager.UNLOCK_DIAMOND_COST)

    override fun consumeDiamond(): Boolean = onUseTicketClick()

    override fun onUnlockSuccess() = HintsManager.addHints(HintsManager.hintRewardCount)

    /** Nothing on the developer screen shows the ad state. */
    override fun onOpenTask() {}
}
