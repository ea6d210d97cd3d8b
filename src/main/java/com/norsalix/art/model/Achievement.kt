/*
 * Base class for an achievement that counts distinct event strings against cumulative per-level
 * targets supplied by subclasses. notifyAchieve adds events, getAchieveLevel turns their count
 * into a reached level, and collectedLevel records how many reached levels have had their rewards
 * claimed through notifyCollectLevel or notifyCollectAllLevel. Each change goes through
 * notifyDataChanged, which writes an AchievementInfo row off the main thread and then reloads the
 * manager, informs the listener and asks for an upload. The badge helpers decode level images and
 * gray out levels not yet reached.
 */
package com.norsalix.art.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.text.Spanned

import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.AchievementManager
import io.reactivex.android.schedulers.AndroidSchedulers
import com.ixvonix.lib.AppDatabaseHolder
import com.ixvonix.lib.AppLogger
import com.ixvonix.lib.SyncManager
import io.reactivex.internal.operators.completable.CompletableCreate
import io.reactivex.CompletableEmitter
import io.reactivex.internal.operators.completable.CompletableObserveOn
import io.reactivex.disposables.Disposable
import com.ixvonix.lib.FeatureFlags
import io.reactivex.schedulers.Schedulers
import com.norsalix.art.database.entity.AchievementInfo

import kotlin.math.max
import kotlin.math.min
import io.reactivex.CompletableObserver

abstract class Achievement(val achievementId: Int) {
    /**
     * Count of levels whose reward has been claimed; getAchieveLevel() minus this value is the
     * number of claimable levels.
     */
    var collectedLevel = 0
    /**
     * A set, so a repeated event string is counted once.
     */
    var achieveDataSet = mutableSetOf<String>()
    // Number of levels reached by the collected achievement events
    fun getAchieveLevel(): Int {
        val currentCount = achieveDataSet.size
        val levelTargets = getTargetAmount()
        // Targets are compared as cumulative totals, and the first unmet one gives the level. With
        // targets [1, 5, 10] and 6 events, 1 and 5 pass and 10 fails at index 2, so the level is
        // 2. With an empty list the level is 0.
        levelTargets.forEachIndexed { level, target ->
            if (currentCount < target) {
                return level
            }
        }
        return levelTargets.size
    }

    fun isCurrentLevelAchieved(): Boolean {
        // True while at least one reached level still has an unclaimed reward.
        return getAchieveLevel() > collectedLevel
    }

    fun getStarToShow(): Int {
        // Uses the cumulative target of the next level to collect. With [1, 5, 10] and
        // collectedLevel 1 the target is 5, so 5 events show 2 stars.
        val min = getTargetAmount().getOrNull(collectedLevel) ?: Int.MAX_VALUE
        return if (achieveDataSet.size >= min)
            collectedLevel + 1
        else
            collectedLevel
    }

    fun notifyAchieve(
        context: Context,
        data: String,
        listener: OnAchievementFinishListener? = null
    ) {
        AppLogger.debug(LOG_TAG, "notifyAchieve $achievementId $data")
        // When the feature is off, the event is dropped and not remembered for later.
        if (!isEnable()) return
        val notifyFromLevel = getAchieveLevel()
        // last() throws if a subclass returns an empty target list.
        val maxEventToReachTopLevel = getTargetAmount().last()
        if (achieveDataSet.contains(data)
            || achieveDataSet.size >= maxEventToReachTopLevel
        ) {
            //Ignore repeated events and events past the top level
            return
        }
        achieveDataSet.add(data)
        // The listener is passed only when this event crosses a level boundary. With targets [1,
        // 5, 10] and 4 events, the fifth event moves the level from 1 to 2 and triggers it.
        if (notifyFromLevel != getAchieveLevel()) {
            notifyDataChanged(context, listener)
        } else {
            notifyDataChanged(context)
        }
    }

    private fun notifyDataChanged(
        context: Context, listener: OnAchievementFinishListener? = null
    ) {
        // The save runs on the computation scheduler and the callbacks run on the main thread. The
        // reload, listener and cloud upload happen only after the save completes. A failed save is
        // only logged, and the listener is not called.
        // Events are stored as one string joined with ", ", taken on the caller's thread.
        val info = AchievementInfo(achievementId, achieveDataSet.joinToString(), collectedLevel)
        CompletableObserveOn(
            CompletableCreate { emitter -> saveAchievementInfo(info, emitter) }
                .subscribeOn(Schedulers.computation()),
            AndroidSchedulers.mainThread()
        )
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onComplete() {
                    // Runs only after the row is written, so the manager reloads state that
                    // includes this save.
                    AchievementManager.achievements.value.loadAchievements()
                    listener?.onAchievementFinished(this@Achievement)
                    SyncManager.checkAndUploadData(
                        context.applicationContext,
                        "type_achievement"
                    )
                }

                override fun onError(e: Throwable) {
                    AppLogger.error(LOG_TAG, "Save achievement to db failed: ${e.message}")
                }
            })
    }

    // Badge image to display achievement level
    abstract fun getBadgeResId(): Int

    //Badge image for each achieved level
    abstract fun getBadgeLevelResIds(): List<Int>

    abstract fun getTitleResId(): Int

    abstract fun getSubtitleWithAppend(
        context: Context,
        level: Int,
        resId: Int = 0
    ): String

    abstract fun getSubtitleHighlight(context: Context, level: Int): Spanned

    //The reward type granted when a level is collected
    abstract fun getTargetRewardType(): Int

    //The amount of reward for each achieved level
    abstract fun getTargetRewardCount(): List<Int>

    abstract fun getTargetAmount(): List<Int>

    interface OnAchievementFinishListener {
        //Callback to notify achievement has reached a new level
        fun onAchievementFinished(achievement: Achievement?)
    }

    fun reset() {
        collectedLevel = 0
        achieveDataSet.clear()
    }

    /**
     * Takes the largest of the three list sizes, or 0 if all are empty.
     */
    fun getMaxLevel(): Int {
        return listOf(
            getTargetRewardCount().size,
            getTargetAmount().size,
            getBadgeLevelResIds().size
        ).maxOrNull() ?: 0
    }

    /**
     * Draws onto a new ARGB_4444 bitmap through a saturation-0 color matrix, so colors turn gray
     * while alpha is kept.
     */
    private fun toGrayScale(bmpOriginal: Bitmap): Bitmap {
        val width: Int
        val height: Int
        height = bmpOriginal.height
        width = bmpOriginal.width
        val bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
        val c = Canvas(bmpGrayscale)
        val paint = Paint()
        val cm = ColorMatrix()
        cm.setSaturation(0f)
        val f = ColorMatrixColorFilter(cm)
        paint.colorFilter = f
        c.drawBitmap(bmpOriginal, 0f, 0f, paint)
        return bmpGrayscale
    }

    /**
     * Clamps to a 0-based index in 0..getMaxLevel()-1. With a max level of 3, level 0 gives 0,
     * level 2 gives 1 and level 5 gives 2.
     */
    fun getIndexByLevel(level: Int): Int {
        if (level < 1) {
            return 0
        } else if (level > getMaxLevel()) {
            return getMaxLevel() - 1
        }
        return level - 1
    }

    fun getBadgeBitmap(context: Context, level: Int, autoGrayScale: Boolean = true): Bitmap {
        val currentLevelIndex = getIndexByLevel(level)
        var iconBitmap = BitmapFactory.decodeResource(context.resources, getBadgeResId())
        // The image is the same for every level; only the graying depends on it. Level index 2
        // (level 3) is grayed while the achieved level is below 3, unless autoGrayScale is false.
        if (currentLevelIndex + 1 > getAchieveLevel() && autoGrayScale) {
            iconBitmap = toGrayScale(iconBitmap)
        }
        return iconBitmap
    }

    //Get the badge image for the level
    fun getBadgeLevelBitmap(context: Context, level: Int, autoGrayScale: Boolean = true): Bitmap {
        val currentLevelIndex = getIndexByLevel(level)
        val iconRes = getBadgeLevelResIds()[currentLevelIndex]
        var iconBitmap = BitmapFactory.decodeResource(context.resources, iconRes)
        if (currentLevelIndex + 1 > getAchieveLevel() && autoGrayScale) {
            iconBitmap = toGrayScale(iconBitmap)
        }
        return iconBitmap
    }

    fun getTitle(context: Context) = context.getString(getTitleResId())

    fun getCompleteProgressString(): String {
        // For example, 6 events with targets [1, 5, 10] give "6/10".
        return "${achieveDataSet.size}/${getTargetAmount().last()}"
    }

    /**
     * Lets the subclass end the subtitle with the period or exclamation mark resource.
     */
    fun getSubtitle(context: Context, level: Int, exclamation: Boolean = false): String {
        return getSubtitleWithAppend(
            context,
            level,
            if (exclamation) R.string.exclamation_mark else R.string.period
        )
    }

    fun getRewardCountAtLevel(level: Int): Int {
        // Clamps the level to 1..getMaxLevel() before the 0-based lookup, so level 0 reads the
        // first reward.
        return getTargetRewardCount()[min(getMaxLevel(), max(level, 1)) - 1]
    }

    /**
     * Claims every reached but unclaimed level at once. With collectedLevel 0, reached level 2 and
     * rewards [5, 10, 20], the sum is 15 and collectedLevel becomes 2. It saves even when nothing
     * was claimed.
     */
    fun notifyCollectAllLevel(context: Context): Int {
        var rewardCount = 0
        while (collectedLevel < getAchieveLevel()) {
            rewardCount += getTargetRewardCount()[collectedLevel]
            collectedLevel++
        }
        notifyDataChanged(context)
        return rewardCount
    }

    /**
     * Claims one level per call; it returns 0 and skips the save when nothing is claimable.
     */
    fun notifyCollectLevel(context: Context): Int {
        if (collectedLevel < getAchieveLevel()) {
            val rewardCount = getTargetRewardCount()[collectedLevel]
            collectedLevel++
            notifyDataChanged(context)
            return rewardCount
        }

        return 0
    }

    /**
     * Past the last level the final reward is repeated.
     */
    fun getNextLevelRewardCount(): Int {
        val levelRewards = getTargetRewardCount()
        return if (levelRewards.size > collectedLevel) levelRewards[collectedLevel]
        else levelRewards.last()
    }

    companion object {
        private const val LOG_TAG = "Achievement"

        fun isEnable(): Boolean = FeatureFlags.enableAchievement

        /**
         * Inserts the row inside an explicit transaction on the calling scheduler thread. If the
         * insert throws, endTransaction still runs and onComplete is skipped; CompletableCreate
         * then routes the exception to the observer's onError, where it is logged.
         */
        private fun saveAchievementInfo(info: AchievementInfo, emitter: CompletableEmitter) {
            info.let {
                val dao = AppDatabaseHolder.getInstance().achievementDao()
                dao.database.assertNotSuspendingTransaction()
                dao.database.beginTransaction()
                try {
                    dao.insertionAdapter.insertAndReturnId(it)
                    dao.database.setTransactionSuccessful()
                } finally {
                    dao.database.endTransaction()
                }
            }
            emitter.onComplete()
        }

        /**
         * Returns null when the manager holds no achievement under this label.
         */
        fun getByAchievementLabel(label: String): Achievement? {
            return AchievementManager.instantiatedAchievementByClass[label]
        }

        /**
         * Reward type codes, to be compared with getTargetRewardType().
         */
        const val REWARD_TYPE_HINT = 0
        const val REWARD_TYPE_DIAMOND = 1
        const val REWARD_TYPE_AD_TICKET = 2
        fun getByDailyTag(dailyTag: Int): Achievement? {
            return AchievementManager.dailyAchievementCache[dailyTag]
        }

    }
}
