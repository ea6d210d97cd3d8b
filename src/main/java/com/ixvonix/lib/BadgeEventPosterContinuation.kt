/*
 * Shares the given badge's poster image through BadgeEventLauncher.shareBadge, passing the
 * receiver activity.
 */
package com.ixvonix.lib

import com.norsalix.art.activity.BadgeEventActivity
import com.norsalix.art.model.BadgeEventInfo

suspend fun BadgeEventActivity.BadgeEventPosterContinuation(hasItem: BadgeEventInfo) {
    BadgeEventActivity.BadgeEventLauncher.shareBadge(
        this@BadgeEventPosterContinuation,
        hasItem.badgeImgPoster
    )
}
