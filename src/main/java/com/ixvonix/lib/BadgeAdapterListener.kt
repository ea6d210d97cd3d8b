/*
 * Handles taps in the badge grid. A tap on a badge opens its detail dialog, and a tap on its
 * download control starts the download through the collected fragment's companion downloader.
 */
package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.BadgeQuestCollectedFragment.BadgeDownloader
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class BadgeAdapterListener(
    private val activity: FragmentActivity,
    private val fragment: BadgeQuestCollectedFragment
) : BadgeAdapter2.BadgeClickListener {
    override fun onBadgeClicked(badge: BadgeInfo) {
        // The detail dialog gets a listener, so closing it is passed on to the collected
        // fragment's own listener.
        BadgeQuestDetailFragment.newInstance(badge, false).also { fragment ->
            fragment.dismissListener = DetailCloseListener(this.fragment)
        }.show(activity.supportFragmentManager, "badge_quest_detail")
    }

    override fun onBadgeDownloadClicked(badge: BadgeInfo) {
        // The download runs in the activity's lifecycle scope without holding the calling thread.
        activity.lifecycleScope.launch {
            BadgeDownloader.download(
                activity,
                badge
            )
        }
    }
}
