/*
 * Passes the badge poster from the resource's data, or null when there is no data, to the badge
 * event share launcher.
 */
package com.ixvonix.lib

import com.norsalix.art.activity.BadgeEventActivity
import com.norsalix.art.activity.DeveloperActivity
import com.norsalix.art.model.BadgeEventInfo

suspend fun DeveloperActivity.shareBadge(badgeEventFlow: Resource<BadgeEventInfo>) {
    BadgeEventActivity.BadgeEventLauncher.shareBadge(this, badgeEventFlow.data?.badgeImgPoster)
}
