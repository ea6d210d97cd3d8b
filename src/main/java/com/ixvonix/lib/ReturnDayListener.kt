/*
 * Accepts an activity and a banner but stores neither, and overrides no listener member.
 */
package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import com.norsalix.art.view.AchievementReturnDayView

class ReturnDayListener(
    activity: FragmentActivity,
    banner: BannerFragment
) : AchievementReturnDayView.Listener {
}
