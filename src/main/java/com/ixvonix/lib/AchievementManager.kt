package com.ixvonix.lib

import com.norsalix.art.model.Achievement

/** The achievements by id, and the finish milestones the app reports once each. */
object AchievementManager {
    @JvmField
    val achievementMap = HashMap<Int, Achievement>()

    /** achievements by class label and by daily tag, for Achievement.getByAchievementLabel/getByDailyTag */
    @JvmField
    val instantiatedAchievementByClass = HashMap<String, Achievement>()
    @JvmField
    val dailyAchievementCache = HashMap<Int, Achievement>()

    /** the achievement list the screens observe; reloaded after each save */
    @JvmField
    val achievements = lazy { AchievementsViewModel() }

    /** a milestone (5 any finish, 6-23 finished-count steps, 24-27 early finishes) counts once */
    @JvmStatic
    fun reportProgress(milestone: Int) {
        val context = AppContextHolder.contextRef?.get() ?: return
        val reached = PrefsUtil.getStringSet(context, "prefAchievementMilestones")
        if (reached.add(milestone.toString())) {
            PrefsUtil.putStringSet(context, "prefAchievementMilestones", reached)
            Analytics.Tracker.reportEvent(BundleHelper.bundleOf("milestone", milestone.toString()), "Achievement_Progress")
        }
    }
}
