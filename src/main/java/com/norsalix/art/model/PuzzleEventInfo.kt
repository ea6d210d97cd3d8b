/*
 * Holds one puzzle event as read from JSON: its resource strings, its time window and its list of
 * paintings. It also holds per-event progress, a PuzzleEventSaveInfo that Gson stores as JSON
 * under a key built from the event id. The companion keeps a process-wide map of events by id and
 * picks the active one by time window. init loads the saved progress and may start preloading the
 * guide dialog images. Each record and update method changes that state and calls save, so init
 * should run first; otherwise the next save writes a fresh PuzzleEventSaveInfo over the progress
 * already stored.
 */
package com.norsalix.art.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.ixvonix.lib.ActivityUtils
import com.ixvonix.lib.AppContextHolder
import com.ixvonix.lib.AppContextProvider
import com.ixvonix.lib.BundleFactory
import com.ixvonix.lib.ListUtils
import com.ixvonix.lib.CoroutineBuilders
import com.ixvonix.lib.GuideImageLoadCheck
import io.reactivex.Completable
import com.ixvonix.lib.BooleanResultObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.ixvonix.lib.PreloadListener
import com.norsalix.art.PaintingApplication
import java.util.Calendar

/**
 * As a data class, equals, hashCode and copy use only the constructor properties.
 * puzzleEventSaveInfo and purchaseLiveData live in the body, so they take no part in equality, and
 * a copy starts with fresh ones.
 */
@JsonObject
data class PuzzleEventInfo(

    @JsonField(name = ["id"])
    var id: String? = null,

    @JsonField(name = ["type"])
    var type: Int? = EventType.PUZZLE.type,

    @JsonField(name = ["name"])
    var name: String? = null,

    @JsonField(name = ["desc"])
    var desc: String? = null,

    @JsonField(name = ["banner"])
    var banner: String? = null,

    @JsonField(name = ["start_at"])
    var startAt: Long? = null,

    @JsonField(name = ["end_at"])
    var endAt: Long? = null,

    @JsonField(name = ["res_list"])
    var resList: List<PaintingTaskBrief> = emptyList(),

    @JsonField(name = ["puzzle_top_bg"])
    var puzzleTopBg: String? = null,

    @JsonField(name = ["puzzle_img_title_date"])
    var puzzleImgTitleDate: String? = null,

    @JsonField(name = ["puzzle_img_desc"])
    var puzzleImgDesc: String? = null,

    @JsonField(name = ["puzzle_bg"])
    var puzzleBg: String? = null,

    @JsonField(name = ["puzzle_bg_area_wallpaper"])
    var puzzleBgAreaWallpaper: String? = null,

    @JsonField(name = ["puzzle_img_border_wallpaper"])
    var puzzleImgBorderWallpaper: String? = null,

    @JsonField(name = ["puzzle_bg_area_square"])
    var puzzleBgAreaSquare: String? = null,

    @JsonField(name = ["puzzle_img_border_square"])
    var puzzleImgBorderSquare: String? = null,

    @JsonField(name = ["puzzle_bg_area"])
    var puzzleBgArea: String? = null,

    @JsonField(name = ["puzzle_img_border_overall"])
    var puzzleImgBorderOverall: String? = null,

    @JsonField(name = ["puzzle_mask_left_1"])
    var puzzleMaskLeft1: String? = null,

    @JsonField(name = ["puzzle_mask_right_1"])
    var puzzleMaskRight1: String? = null,

    @JsonField(name = ["puzzle_mask_left_2"])
    var puzzleMaskLeft2: String? = null,

    @JsonField(name = ["puzzle_mask_right_2"])
    var puzzleMaskRight2: String? = null,

    @JsonField(name = ["puzzle_mask_left_3"])
    var puzzleMaskLeft3: String? = null,

    @JsonField(name = ["puzzle_mask_right_3"])
    var puzzleMaskRight3: String? = null,

    @JsonField(name = ["puzzle_unlock_left_1"])
    var puzzleUnlockLeft1: String? = null,

    @JsonField(name = ["puzzle_unlock_right_1"])
    var puzzleUnlockRight1: String? = null,

    @JsonField(name = ["puzzle_unlock_left_2"])
    var puzzleUnlockLeft2: String? = null,

    @JsonField(name = ["puzzle_unlock_right_2"])
    var puzzleUnlockRight2: String? = null,

    @JsonField(name = ["puzzle_unlock_left_3"])
    var puzzleUnlockLeft3: String? = null,

    @JsonField(name = ["puzzle_color_button_unable"])
    var puzzleColorButtonUnable: String? = null,

    @JsonField(name = ["puzzle_color_button"])
    var puzzleColorButton: String? = null,

    @JsonField(name = ["puzzle_bg_guide_popups"])
    var puzzleBgGuidePopups: String? = null,

    @JsonField(name = ["puzzle_popups_close_icon"])
    var puzzlePopupsCloseIcon: String? = null,

    @JsonField(name = ["puzzle_img_guide_popups"])
    var puzzleImgGuidePopups: String? = null,

    @JsonField(name = ["puzzle_bg_shatter_popups_unlock"])
    var puzzleBgShatterPopupsUnlock: String? = null,

    @JsonField(name = ["puzzle_img_shatter_popups_unlock"])
    var puzzleImgShatterPopupsUnlock: String? = null,

    @JsonField(name = ["puzzle_bg_reward_popups"])
    var puzzleBgRewardPopups: String? = null,

    @JsonField(name = ["puzzle_border_reward_popups"])
    var puzzleBorderRewardPopups: String? = null,

    @JsonField(name = ["puzzle_button_reward_popups"])
    var puzzleButtonRewardPopups: String? = null
) {
    companion object {

        /**
         * The fixed prefix plus the id gives each event its own stored record.
         */
        private fun getSavedKey(id: String): String {
            return BundleFactory.concat("prefPuzzleEventInfo", id)
        }

        /**
         * LinkedHashMap keeps insertion order, which decides ties in activateEvent.
         */
        val puzzleInfoMap: MutableMap<String, PuzzleEventInfo> = LinkedHashMap()

        /**
         * A null id gives null, as no String key equals null.
         */
        fun getEvent(id: String?): PuzzleEventInfo? {
            return puzzleInfoMap[id]
        }

        /**
         * Among the entries in their interval, picks the one with the latest startAt, counting a
         * null startAt as 0; on a tie the strict < keeps the one met first in insertion order. An
         * empty map also gives null.
         */
        val activateEvent: PuzzleEventInfo?
            get() {
                var activateEvent: PuzzleEventInfo? = null
                puzzleInfoMap.forEach {
                    if (!it.value.isInInterval()) return@forEach
                    // Example: entries inserted as A (startAt 300), B (500) and C (500), all in
                    // their interval. B replaces A, and C does not replace B because 500 < 500 is
                    // false, so B is returned.
                    if (activateEvent == null) {
                        activateEvent = it.value
                    } else if ((activateEvent?.startAt ?: 0L) < (it.value.startAt ?: 0L)) {
                        activateEvent = it.value
                    }
                }

                return activateEvent?.takeIf { it.isInInterval() }
            }

        /**
         * Reads the stored record directly, so it works without an instance or init. Unlike init,
         * a Gson failure on malformed stored JSON is not caught here and reaches the caller.
         */
        fun hasShownGuide(id: String): Boolean {
            val json = CoroutineBuilders.getPrefString(getSavedKey(id), "{}")
            return Gson().fromJson(json, PuzzleEventSaveInfo::class.java).shownGuideDialog
        }
    }

    // Each record and update method changes this object and then save writes all of it, never
    // single fields.
    var puzzleEventSaveInfo: PuzzleEventSaveInfo = PuzzleEventSaveInfo()

    // 用于标识一个 event 是否有被 purchase
    val purchaseLiveData = MutableLiveData<Boolean>()

    // Any exception, such as a null id reaching !! or malformed stored JSON, is swallowed.
    // puzzleEventSaveInfo then keeps its previous value and no preload starts.
    fun init() {
        try {
            val json = CoroutineBuilders.getPrefString(getSavedKey(id!!), "{}")
            puzzleEventSaveInfo = Gson().fromJson(json, PuzzleEventSaveInfo::class.java)
            if (!puzzleEventSaveInfo.shownGuideDialog) {
                // only preload for events that started within the last 30 days
                if ((startAt ?: 0L) > (System.currentTimeMillis() / 1000 - 30 * 24 * 60 * 60)) {
                    // The first context found is used: the held reference, then the provider, then
                    // the application instance. If that is null too, its !! throws into the catch
                    // below.
                    val context =
                            AppContextHolder.contextRef?.get() as Context?
                                    ?: AppContextProvider.getContext()
                                    ?: PaintingApplication.instance!!
                    this.preloadGuideDialogImage(context = context)
                }
            }
        } catch (e: Exception) {
            // do nothing
        }
    }

    // Preloads the same three resources that checkGuideDialogImageLoaded checks, so the two lists
    // must stay alike. The context is checked before each load, so if it dies partway the
    // remaining loads are skipped.
    private fun preloadGuideDialogImage(context: Context) {
        val resources = CoroutineBuilders.arrayToList(arrayOf(
                puzzleBgGuidePopups,
                puzzlePopupsCloseIcon,
                puzzleImgGuidePopups))
        for (resource in resources) {
            if (!ActivityUtils.isContextAlive(context))
                continue

            Glide.with(context)
                    .load(resource)
                    .addListener(PreloadListener())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .preload()
        }
    }

    // The check runs on the computation scheduler and the callback runs on the main thread.
    // filterNotNull drops absent resources, so an event with all three null is checked against an
    // empty list.
    fun checkGuideDialogImageLoaded(context: Context, callback: (Boolean) -> Unit) {
        val resources = CoroutineBuilders.arrayToList(arrayOf(
                puzzleBgGuidePopups,
                puzzlePopupsCloseIcon,
                puzzleImgGuidePopups))
        // An image missing from the cache fails the check, which the observer reports as false.
        Completable.fromCallable { check(GuideImageLoadCheck(resources.filterNotNull(), context).call()) }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BooleanResultObserver { callback(it) })
    }

    // With a null id nothing is written, so progress exists only in this instance.
    private fun save() {
        id?.let {
            val json = Gson().toJson(puzzleEventSaveInfo)
            CoroutineBuilders.putPrefString(getSavedKey(it), json)
        }
    }

    // Returns early once the flag is set, so repeat calls do not rewrite the stored record.
    fun recordShownGuideDialog() {
        if (puzzleEventSaveInfo.shownGuideDialog)
            return

        puzzleEventSaveInfo.shownGuideDialog = true
        save()
    }

    fun recordUnlockFirstPic() {
        puzzleEventSaveInfo.unlockFirstPic = true
        save()
    }

    // save runs even when taskId was already recorded, unlike recordTaskFinished.
    fun recordTaskDone(taskId: String) {
        puzzleEventSaveInfo.finishedTaskIdSet.add(taskId)
        save()
    }

    // Compares against a fixed six, not against taskIdList, so ids not in that list also count.
    fun isFinishedAllTasks() = puzzleEventSaveInfo.finishedTaskIdSet.size >= 6

    // startAt and endAt are JSON-mapped properties, not part of puzzleEventSaveInfo. save writes
    // only the save record, so the new dates are held in this instance alone.
    fun updateDate(startAt: Long?, endAt: Long?) {
        this.startAt = startAt
        this.endAt = endAt
        save()
    }

    // Keeps the caller's list object itself, so later changes the caller makes to it show up in
    // the next save.
    fun updateTaskIdList(taskIdList: MutableList<String>) {
        puzzleEventSaveInfo.taskIdList = taskIdList
        save()
    }

    // Returns false without saving when no task list is stored. Otherwise every listed id is
    // marked finished and one save follows.
    fun finishAll(): Boolean {
        if (puzzleEventSaveInfo.taskIdList.isEmpty()) {
            return false
        }

        puzzleEventSaveInfo.taskIdList.forEach {
            puzzleEventSaveInfo.finishedTaskIdSet.add(it)
        }

        save()
        return true
    }

    // Example: with a already recorded, [a, b] adds b and saves once, while [a] alone saves
    // nothing.
    fun recordTaskFinished(list: MutableList<String>) {
        var change = false
        list.forEach {
            if (!puzzleEventSaveInfo.finishedTaskIdSet.contains(it)) {
                puzzleEventSaveInfo.finishedTaskIdSet.add(it)
                change = true
            }
        }
        if (change) {
            save()
        }
    }

    // Times are seconds since the epoch. A null endAt leaves the interval open at the end. A null
    // startAt gives false even with the debugging flag set.
    fun isInInterval(): Boolean {
        // Dividing the milliseconds by 1000 drops the fraction, so an endAt equal to the current
        // second still counts as inside.
        val curTime = Calendar.getInstance().timeInMillis / 1000
        return this.startAt?.let {
            (curTime >= it && (endAt == null || curTime <= endAt!!)) || EventItem.debuggingAllPuzzleEvent
        } ?: false
    }

    fun isFromServer(): Boolean {
        // Events are told apart from the built-in list by id alone, so any event whose id is a key
        // there reads as not from the server.
        return ListUtils.containsItem(Event.hardCodedEventList.map { it.key }, this.id).not()
    }

    val posterId: String?
        get() {
            // The poster is the id of the first entry of resList, so changing the order of resList
            // changes the poster.
            return ListUtils.firstOrNull(this.resList)?.id
        }
}
