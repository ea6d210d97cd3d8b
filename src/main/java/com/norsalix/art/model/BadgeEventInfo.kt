/*
 * Models one badge event read from JSON and keeps the user's progress for it in a separate
 * BadgeEventSaveInfo record, stored as Gson JSON under a key built from the event id. init loads
 * that record and may preload the guide dialog images with Glide; checkGuideDialogImageLoaded
 * later tests the same three images. The update and record methods change the record and write it
 * back through save. The companion keeps a shared map of events by id and picks the active one
 * from it. init has to run before any update or record call, since until then badgeEventSaveInfo
 * is a fresh default that save would write over the stored record.
 */
package com.norsalix.art.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.ixvonix.lib.AppContextHolder
import com.ixvonix.lib.AppContextProvider
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.ActivityUtils
import com.ixvonix.lib.GuideImageLoadCheck
import com.ixvonix.lib.PreloadListener
import io.reactivex.Completable
import com.ixvonix.lib.BooleanResultObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.ixvonix.lib.CoroutineBuilders
import com.norsalix.art.PaintingApplication
import java.util.Calendar

@JsonObject
data class BadgeEventInfo(
    @JsonField(name = ["id"])
    var id: String? = null,
    
    @JsonField(name = ["type"])
    var type: Int? = EventType.BADGE.type,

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

    @JsonField(name = ["badge_top_bg"])
    var badgeTopBg: String? = null,
    
    @JsonField(name = ["badge_top_img_gray"])
    var badgeTopImgGray: String? = null,

    @JsonField(name = ["badge_top_img_bright"])
    var badgeTopImgBright: String? = null,
    
    @JsonField(name = ["badge_start_button_unable"])
    var badgeStartButtonUnable: String? = null,

    @JsonField(name = ["badge_start_button"])
    var badgeStartButton: String? = null,

    @JsonField(name = ["badge_download_button_unable"])
    var badgeDownloadButtonUnable: String? = null,

    @JsonField(name = ["badge_download_button"])
    var badgeDownloadButton: String? = null,
    
    @JsonField(name = ["badge_bg"])
    var badgeBg: String? = null,

    @JsonField(name = ["badge_bg_area"])
    var badgeBgArea: String? = null,

    @JsonField(name = ["badge_img_border"])
    var badgeImgBorder: String? = null,

    @JsonField(name = ["badge_bg_popups"])
    var badgeBgPopups: String? = null,

    @JsonField(name = ["badge_close_popups"])
    var badgeClosePopups: String? = null,

    @JsonField(name = ["badge_popups_btn"])
    var badgePopupsBtn: String? = null,

    @JsonField(name = ["badge_bg_reward_popups"])
    var badgeBgRewardPopups: String? = null,

    @JsonField(name = ["badge_reward_popups_btn"])
    var badgeRewardPopupsBtn: String? = null,

    @JsonField(name = ["badge_img_poster"])
    var badgeImgPoster: String? = null
) {
    /**
     * 是否调试处于活动间隔
     */
    var isDebugging = false

    /**
     * 本地存储的一些信息：用户完成情况等
     */
    var badgeEventSaveInfo = BadgeEventSaveInfo()

    // Each image is queued as a Glide preload with DiskCacheStrategy.ALL. The context is checked
    // before every request, and once it is no longer alive the remaining images are skipped.
    private fun preloadGuideDialogImage(context: Context) {
        // listOfNotNull drops unset URLs, so an event with no popup images preloads nothing. Keep
        // this list in step with the one in checkGuideDialogImageLoaded.
        val toPreloadImageList = listOfNotNull(
            badgeBgPopups,
            badgeClosePopups,
            badgePopupsBtn,
        )
        for (image in toPreloadImageList) {
            if (!ActivityUtils.isContextAlive(context)) {
                continue
            }

            Glide.with(context).load(image).addListener(PreloadListener()).diskCacheStrategy(DiskCacheStrategy.ALL).preload()
        }
    }
    
    /**
     * 判断该活动可不可以采集画
     */
    fun isEnableCollecting(): Boolean {
        // The global flag wins over everything, including isDebugging; only when it is on does the
        // time window decide.
        if (!FeatureFlags.enableEvent) {
            return false
        }
        
        return isInInterval()
    }

    // Declared in the class body, so it is outside the data class equals, hashCode and copy, and
    // the JSON mapper neither reads nor writes it.
    val purchaseLiveData = MutableLiveData<Boolean>()

    // Only badgeEventSaveInfo is written, never startAt, endAt or the other event fields. With a
    // null id nothing is written.
    private fun save() {
        id?.let { id ->
            val saved = Gson().toJson(badgeEventSaveInfo)
            val prefKey = getSavedKey(id)
            CoroutineBuilders.putString(prefKey, saved)
        }
    }
    
    // Compares the recorded finished ids against a fixed six, whatever the sizes of resList or
    // taskIdList.
    fun isFinishedAllTasks(): Boolean {
        return badgeEventSaveInfo.finishedTaskIdSet.size >= 6
    }

    // A null id also counts as from the server unless one of the hard-coded keys is null.
    fun isFromServer(): Boolean {
        return id !in Event.hardCodedEventList.map { it.key }
    }

    /**
     * 是不是存在于本地的活动间隔（isDebugging 将跳过这个检查）
     */
    fun isInInterval(): Boolean {
        // startAt and endAt are compared in epoch seconds. A null endAt leaves the interval open
        // at the end. A null startAt is never in the interval, even while debugging.
        val nowTs = Calendar.getInstance().timeInMillis / 1000
        return startAt != null && ((nowTs >= startAt!! && (endAt == null || nowTs <= endAt!!)) || isDebugging)
    }

    fun checkGuideDialogImageLoaded(context: Context, callback: (Boolean) -> Unit) {
        val toPreloadImageList = listOfNotNull(
            badgeBgPopups,
            badgeClosePopups,
            badgePopupsBtn,
        )

        // 在后台检查图片是否已加载，结果在主线程回调
        // An image missing from the cache fails the check, which the observer reports as false.
        Completable.fromCallable { check(GuideImageLoadCheck(toPreloadImageList, context).call()) }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BooleanResultObserver { callback(it) })
    }

    /**
     * 初始化这个活动的配置
     */
    fun init() {
        try {
            // A null id throws here, and the catch below ends init silently, leaving
            // badgeEventSaveInfo unchanged.
            val prefKey = getSavedKey(id!!)
            val saved = CoroutineBuilders.getString(prefKey, "{}")
            badgeEventSaveInfo = Gson().fromJson(saved, BadgeEventSaveInfo::class.java)

            // Preload needs an unseen guide and a startAt later than now minus thirty days in
            // seconds: with now at 3,000,000, the cut-off is 408,000, so startAt 500,000 passes
            // and 100,000 does not. A null startAt counts as 0 and never passes.
            if (!badgeEventSaveInfo.shownGuideDialog && (startAt ?: 0L) > System.currentTimeMillis() / 1000 - 30 * 24 * 60 * 60) {
                preloadGuideDialogImage(
                    AppContextHolder.contextRef?.get() as Context?
                        ?: AppContextProvider.getContext()
                        ?: PaintingApplication.instance!!
                )
            }
        } catch (e: Exception) {

        }

    }

    /**
     * 更新活动的开始和结束时间
     */
    fun updateDate(startAt: Long?, endAt: Long?) {
        this.startAt = startAt
        this.endAt = endAt

        // save stores only the record, so the new dates live on this instance alone.
        save()
    }

    fun updateTaskIdList(taskIdList: MutableList<String>) {
        // The caller's list object itself is kept, so later changes to it are written at the next
        // save.
        badgeEventSaveInfo.taskIdList = taskIdList

        save()
    }

    /**
     * 记录本次任务完成的情况
     */
    fun recordTaskDone(taskId: String) {
        badgeEventSaveInfo.finishedTaskIdSet.add(taskId)

        save()
    }

    fun recordUnlockFirstPic() {
        badgeEventSaveInfo.unlockFirstPic = true

        save()
    }

    fun recordShownGuideDialog() {
        // Returning early skips a redundant write when the flag is already set.
        if (badgeEventSaveInfo.shownGuideDialog) {
            return
        }

        badgeEventSaveInfo.shownGuideDialog = true

        save()
    }
    
    companion object {
        /**
         * getEvent and getActivateEvent read only this map; nothing in this class adds to it.
         */
        val badgeInfoMap = mutableMapOf<String, BadgeEventInfo>()

        /**
         * 获取当前正在活动期间的活动（如果有的话）
         *
         * @return 当前正在活动期间的活动，如果没有，返回null
         */
        fun getActivateEvent(): BadgeEventInfo? {
            // Example: A in interval with startAt 100 and B with startAt 200 gives B. On equal
            // startAt, maxByOrNull keeps the first one in the map's insertion order.
            val descEventList = badgeInfoMap.toList()
            // Among the events currently in their interval, the one with the latest startAt is
            // picked, with null treated as 0.
            val entry = descEventList.filter { it.second.isInInterval() }.maxByOrNull { it.second.startAt ?: 0L } ?: return null

            val returnEvent = entry.second
            if (returnEvent.isInInterval()) {
                return returnEvent
            }

            return null
        }

        fun getEvent(id: String?): BadgeEventInfo? {
            return BadgeEventInfo.badgeInfoMap[id]

        }

        /**
         * Reads the stored record directly, so it answers even for an id not in badgeInfoMap or
         * not yet initialised.
         */
        fun hasShownGuide(id: String): Boolean {
            val prefKey = getSavedKey(id)
            val saved = CoroutineBuilders.getString(prefKey, "{}")
            return Gson().fromJson(saved, BadgeEventSaveInfo::class.java).shownGuideDialog
        }

        private fun getSavedKey(id: String): String {
            // Example: id "e7" gives "prefBadgeEventInfoe7"; the id is appended with no separator.
            return "prefBadgeEventInfo$id"
        }
    }
}
