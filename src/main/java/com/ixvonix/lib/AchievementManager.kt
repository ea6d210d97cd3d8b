package com.ixvonix.lib

import android.content.Context
import android.text.SpannedString
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.model.Achievement
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The achievements by id, and the finish milestones the app reports once each. */
object AchievementManager {
    @JvmField
    val achievementMap = HashMap<Int, Achievement>()

    /** achievements by class label and by daily tag, for Achievement.getByAchievementLabel/getByDailyTag */
    @JvmField
    val instantiatedAchievementByClass = HashMap<String, Achievement>()
    @JvmField
    val dailyAchievementCache = HashMap<Int, Achievement>()

    init {
        // Painter: a level at 1, 5, 10, 20 and 50 different finished pictures, each claimed for hints
        val painter = object : Achievement(2) {
            override fun getBadgeResId() = R.drawable.ic_badge_quest_library
            override fun getBadgeLevelResIds() = getTargetAmount().map { R.drawable.ic_badge_quest_library }
            override fun getTitleResId() = R.string.achievement_painter_title
            override fun getSubtitleWithAppend(context: Context, level: Int, resId: Int): String {
                val count = getTargetAmount()[getIndexByLevel(level)]
                return context.resources.getQuantityString(R.plurals.achievement_painter_subtitle, count, count) + (if (resId != 0) context.getString(resId) else "")
            }
            override fun getSubtitleHighlight(context: Context, level: Int) = SpannedString(getSubtitle(context, level))
            override fun getTargetRewardType() = Achievement.REWARD_TYPE_HINT
            override fun getTargetRewardCount() = listOf(1, 2, 3, 4, 5)
            override fun getTargetAmount() = listOf(1, 5, 10, 20, 50)
        }
        achievementMap[painter.achievementId] = painter
        instantiatedAchievementByClass["finish"] = painter
    }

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

    /** a finished picture counts once toward the Painter achievement, added to its saved progress */
    @JvmStatic
    fun reportFinished(context: Context, taskId: String) {
        Single.fromCallable { AchievementsViewModel.readAchievements() }.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ Achievement.getByAchievementLabel("finish")?.notifyAchieve(context, taskId) }, { })
    }
}
