/*
 * Holds one card event's server configuration, parsed from JSON into the constructor properties,
 * together with the progress kept in cardEventSaveInfo. Progress is stored as Gson JSON under a
 * key built from id. init() must run once id is set, to load that progress and apply a recorded
 * purchase; every record, update, unlock and item method changes cardEventSaveInfo and then calls
 * save() to write it back. Item counts live in cardEventSaveInfo, or, when
 * FeatureFlags.enableNewEventTab is on, in one shared "prefEventsPropsCount" value. The
 * companion's cardInfoMap holds the loaded events, and its selectors choose among them by endAt
 * and by progress.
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
import com.ixvonix.lib.ActivityUtils
import com.ixvonix.lib.CoroutineBuilders
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.GuideImageLoadCheck
import com.ixvonix.lib.PreloadListener
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.norsalix.art.PaintingApplication
import java.util.Calendar

@JsonObject
data class CardEventInfo(
    @JsonField(name = ["id"])
    var id: String? = null,

    @JsonField(name = ["type"])
    var type: Int? = EventType.CARD.type,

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

    @JsonField(name = ["wallpaper_num"])
    var wallpaperNum: Int = 6,

    @JsonField(name = ["background_six"])
    var backgroundSix: String? = null,

    @JsonField(name = ["background_nine"])
    var backgroundNine: String? = null,

    @JsonField(name = ["res_list"])
    var resList: List<PaintingTaskBrief> = emptyList(),

    @JsonField(name = ["img_title"])
    var imgTitle: String? = null,

    @JsonField(name = ["img_time"])
    var imgTime: String? = null,

    @JsonField(name = ["img_desc"])
    var imgDesc: String? = null,

    @JsonField(name = ["bg_lottery_area_six"])
    var bgLotteryAreaSix: String? = null,

    @JsonField(name = ["bg_lottery_area_nine"])
    var bgLotteryAreaNine: String? = null,

    @JsonField(name = ["bg_border"])
    var bgBorder: String? = null,

    @JsonField(name = ["img_unlock"])
    var imgUnlock: String? = null,

    @JsonField(name = ["lottery_mask_layer"])
    var lotteryMaskLayer: String? = null,

    @JsonField(name = ["img_lottery_mask"])
    var imgLotteryMask: String? = null,

    @JsonField(name = ["img_lottery_popups_title"])
    var imgLotteryTitle: String? = null,

    @JsonField(name = ["bg_lottery"])
    var bgLottery: String? = null,

    @JsonField(name = ["layer_wallpaper_unlock"])
    var layerWallpaperUnlock: String? = null,

    @JsonField(name = ["layer_wallpaper_dynamic"])
    var layerWallpaperDynamic: String? = null,

    @JsonField(name = ["layer_wallpaper_popups"])
    var layerWallpaperPopups: String? = null,

    @JsonField(name = ["bg_wallpaper_popups"])
    var bgWallpaperPopups: String? = null,

    @JsonField(name = ["img_wallpaper_unlock_border"])
    var imgWallpaperUnlockBorder: String? = null,

    @JsonField(name = ["img_start_button"])
    var imgStartButton: String? = null,

    @JsonField(name = ["img_start_button_unable"])
    var imgStartButtonUnable: String? = null,

    @JsonField(name = ["img_start_props"])
    var imgStartProps: String? = null,

    @JsonField(name = ["img_start_props_unable"])
    var imgStartPropsUnable: String? = null,

    @JsonField(name = ["img_get_more"])
    var imgGetMore: String? = null,

    @JsonField(name = ["img_get_more_unable"])
    var imgGetMoreUnable: String? = null,

    @JsonField(name = ["img_buy_button"])
    var imgBuyButton: String? = null,

    @JsonField(name = ["img_buy_button_unable"])
    var imgBuyButtonUnable: String? = null,

    @JsonField(name = ["float_button_text_color"])
    var floatButtonTextColor: String? = null,

    @JsonField(name = ["top_props_icon"])
    var topPropsIcon: String? = null,

    @JsonField(name = ["top_gather_props_icon"])
    var topGatherPropsIcon: String? = null,

    @JsonField(name = ["popups_close_icon"])
    var popupsCloseIcon: String? = null,

    @JsonField(name = ["bg_guide_popups"])
    var bgGuidePopups: String? = null,

    @JsonField(name = ["icon_guide_popups_button"])
    var iconGuidePopupsButton: String? = null,

    @JsonField(name = ["bg_ad_popups"])
    var bgAdPopups: String? = null,

    @JsonField(name = ["icon_ad_popups_button"])
    var iconAdPopupsButton: String? = null,

    //抽作画需要的道具
    @JsonField(name = ["lottery_props_num"])
    var lotteryPropsNum: Int = 0,

    //引导弹窗赠送的道具
    @JsonField(name = ["guide_free_props_num"])
    var guideFreePropsNum: Int = 0,

    //广告弹窗赠送的道具
    @JsonField(name = ["ad_free_props_num"])
    var adFreePropsNum: Int = 0,

    //获取道具任务的道具介绍
    @JsonField(name = ["props_desc"])
    var propsDesc: String? = null
) {
    // Declared in the body rather than the constructor, so it is left out of equals, hashCode,
    // copy and toString, and the JSON mapper neither reads nor writes it; init() replaces it with
    // the stored copy.
    var cardEventSaveInfo: CardEventSaveInfo = CardEventSaveInfo()

    // unlockAll() posts true here, and postValue delivers it to observers on the main thread
    // whichever thread unlockAll ran on.
    val purchaseLiveData = MutableLiveData<Boolean>()

    val isInInterval: Boolean
        get() {
            // The new event tab treats every event as running, whatever its dates.
            if (FeatureFlags.enableNewEventTab) {
                return true
            }
            // The event whose id equals EventItem.debuggingCardEventKey also counts as running,
            // whatever its dates.
            if (EventItem.debuggingCardEventKey == this.id) {
                return true
            }
            // Milliseconds divided by 1000 give seconds, the unit startAt and endAt are compared
            // in; both ends are inclusive, so startAt=100 and endAt=200 give true for cur 100
            // through 200, and false at 201 or when either bound is null.
            val cur = Calendar.getInstance().timeInMillis / 1000
            return if (startAt != null && endAt != null && (startAt!! <= cur && cur <= endAt!!)) {
                true
            } else {
                false
            }
        }

    // The guide-popup image URLs, minus nulls, go to GuideImageLoadCheck on the computation
    // scheduler; its result reaches callback on the main thread, and any error is reported as
    // false.
    fun checkGuideDialogImageLoaded(context: Context, callback: (Boolean) -> Unit) {
        val urlList = arrayOf(
            this.bgGuidePopups, this.popupsCloseIcon, this.iconGuidePopupsButton
        ).mapNotNull { it } //去null
        Single.fromCallable(GuideImageLoadCheck(urlList, context))
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(it) }, { callback(false) })
    }

    // Called only from init(), and only while the guide dialog is not yet recorded as shown.
    private fun preloadGuideDialogImage(context: Context) {
        val urlList = arrayOf(
            this.bgGuidePopups, this.popupsCloseIcon, this.iconGuidePopupsButton
        ).mapNotNull { it } //去null
        urlList.forEach {
            // The context is checked again before each URL; an invalid one skips just that URL,
            // because return@forEach leaves only the current lambda call.
            if (!ActivityUtils.isContextValid(context)) return@forEach
            // preload() fetches without a target view, and DiskCacheStrategy.ALL keeps the result
            // on disk for when the dialog opens.
            Glide.with(context).load(it).addListener(PreloadListener())
                .diskCacheStrategy(DiskCacheStrategy.ALL).preload()
        }
    }

    // Marks every task in taskIdList as both finished and unlocked, without duplicates, and saves
    // once; with no tasks it returns false and saves nothing.
    fun finishAll(): Boolean {
        if (cardEventSaveInfo.taskIdList.isEmpty()) {
            return false
        }
        for (taskId in cardEventSaveInfo.taskIdList) {
            if (!cardEventSaveInfo.finishedTaskIdList.contains(taskId)) {
                cardEventSaveInfo.finishedTaskIdList.add(taskId)
            }
            if (!cardEventSaveInfo.unlockedTaskIdList.contains(taskId)) {
                cardEventSaveInfo.unlockedTaskIdList.add(taskId)
            }
        }
        save()
        return true
    }

    // Overwrites both bounds, nulls included; with a null bound isInInterval is false unless a
    // flag or the debugging key applies.
    fun updateDate(startAt: Long?, endAt: Long?) {
        this.startAt = startAt
        this.endAt = endAt
        save()
    }

    // Replaces the list outright; the finished and unlocked lists are left as they are.
    fun updateTaskIdList(taskIdList: List<String>) {
        this.cardEventSaveInfo.taskIdList = taskIdList
        save()
    }

    // Saves only when the id is new, so repeated calls write nothing.
    fun recordTaskUnlocked(id: String) {
        if (!this.cardEventSaveInfo.unlockedTaskIdList.contains(id)) {
            this.cardEventSaveInfo.unlockedTaskIdList.add(id)
            save()
        }
    }

    // Adds each missing id and saves at most once for the whole batch: with unlocked [a] and
    // idList [a, b], b is added and one save follows; with idList [a] nothing is written.
    fun recordTaskUnlocked(idList: List<String>) {
        var changed = false
        for (taskId in idList)
            if (!this.cardEventSaveInfo.unlockedTaskIdList.contains(taskId)) {
                this.cardEventSaveInfo.unlockedTaskIdList.add(taskId)
                if (!changed)
                    changed = true
            }

        if (changed) {
            save()
        }

    }

    // Same rule as the single-id recordTaskUnlocked, applied to the finished list.
    fun recordTaskFinished(id: String) {
        if (!this.cardEventSaveInfo.finishedTaskIdList.contains(id)) {
            this.cardEventSaveInfo.finishedTaskIdList.add(id)
            save()
        }
    }

    // Batch form: at most one save, and only if some id was added.
    fun recordTaskFinished(list: List<String>) {
        var changed = false
        for (taskId in list)
            if (!this.cardEventSaveInfo.finishedTaskIdList.contains(taskId)) {
                this.cardEventSaveInfo.finishedTaskIdList.add(taskId)
                if (!changed)
                    changed = true
            }

        if (changed) {
            save()
        }
    }

    // Compares counts rather than checking each id: three tasks and three finished entries give
    // true; an empty taskIdList always gives false.
    val isAllFinished: Boolean
        get() {
            if (this.cardEventSaveInfo.taskIdList.isEmpty())
                return false
            else
                return this.cardEventSaveInfo.finishedTaskIdList.size >= this.cardEventSaveInfo.taskIdList.size
        }

    // Checks each task id for membership; an empty taskIdList gives false, so an event with no
    // tasks never counts as fully unlocked.
    val isAllUnlocked: Boolean
        get() {
            if (this.cardEventSaveInfo.taskIdList.isEmpty())
                return false
            else
                return this.cardEventSaveInfo.taskIdList.all { this.cardEventSaveInfo.unlockedTaskIdList.contains(it) }
        }

    // True only while events are enabled, the event is in its interval, and some task is still
    // locked or taskIdList is empty.
    val isEnableCollecting: Boolean
        get() {
            return FeatureFlags.enableEvent
                && this.isInInterval
                && !this.isAllUnlocked
        }

    // Without an id there is no key, so nothing is written.
    fun save() {
        if (this.id != null) {
            // The whole cardEventSaveInfo is serialized on every call, under "prefCardEventInfo"
            // followed by id.
            val json = Gson().toJson(this.cardEventSaveInfo)
            CoroutineBuilders.putString(getSavedKey(this.id!!), json)
        }
    }

    // Any exception, including the one from id!! when id is null, is swallowed and leaves whatever
    // state was reached before the failure.
    fun init() {
        try {
            // "{}" is the default passed for an id that has nothing stored.
            val savedJson = CoroutineBuilders.getString(getSavedKey(this.id!!), "{}")
            this.cardEventSaveInfo = Gson().fromJson(savedJson, CardEventSaveInfo::class.java)
            if (!this.cardEventSaveInfo.shownGuideDialog) {
                // 30 * 24 * 60 * 60 = 2,592,000 seconds, so images are preloaded only if startAt
                // is later than that many seconds ago; a null startAt becomes 0 and never passes.
                if ((startAt ?: 0L) > System.currentTimeMillis() / 1000 - 30 * 24 * 60 * 60) {
                    //活动打开不超过30天，预加载引导弹窗图片
                    preloadGuideDialogImage(
                        AppContextHolder.contextRef?.get() ?: AppContextProvider.getContext()
                        ?: PaintingApplication.instance!!
                    )
                }
            }
            // 当前活动已购买，则全部解锁
            val iabCardTaskSet = CoroutineBuilders.getStringSet("prefCardEventIabTaskIdSet")
            // A match unlocks every task on each init, which also saves and posts to
            // purchaseLiveData.
            if (iabCardTaskSet.contains(id)) {
                unlockAll()
            }
        } catch (e: Exception) {

        }
    }

    // The same unlock loop as finishAll, but tasks are not marked finished; it saves and notifies
    // even when taskIdList is empty.
    fun unlockAll() {
        for (taskId in cardEventSaveInfo.taskIdList) {
            if (!cardEventSaveInfo.unlockedTaskIdList.contains(taskId)) {
                cardEventSaveInfo.unlockedTaskIdList.add(taskId)
            }
        }
        save()
        purchaseLiveData.postValue(true)
    }

    // Adds num to this event's own count or, under the new event tab, to the count shared by all
    // events.
    fun addItem(num: Int = 1) {
        if (!FeatureFlags.enableNewEventTab) {
            cardEventSaveInfo.itemCount += num
            save()
        } else {
            // Reads the shared count with default 0, adds num and writes it back; putInt takes the
            // value before the key.
            CoroutineBuilders.putInt(
                CoroutineBuilders.getPrefs().getInt("prefEventsPropsCount", 0) + num,
                "prefEventsPropsCount"
            )
        }
    }

    // Spends lotteryPropsNum items only when enough are held: itemCount 5 with lotteryPropsNum 3
    // leaves 2, while itemCount 2 stays 2; the caller is not told which happened.
    fun consumeItem() {
        if (!FeatureFlags.enableNewEventTab) {
            if (cardEventSaveInfo.itemCount >= lotteryPropsNum) {
                cardEventSaveInfo.itemCount -= lotteryPropsNum
                save()
            }
        } else {
            // The same rule, applied to the shared count.
            val count = CoroutineBuilders.getPrefs().getInt("prefEventsPropsCount", 0)
            if (count >= lotteryPropsNum) {
                CoroutineBuilders.putInt(
                    count - lotteryPropsNum,
                    "prefEventsPropsCount"
                )
            }
        }
    }

    // Grants guideFreePropsNum once per event and sets the shown flag; under the new event tab it
    // changes nothing, so shownGuideDialog stays false and init keeps preloading the guide images
    // within the 30-day window.
    fun recordShownGuideDialog() {
        if (cardEventSaveInfo.shownGuideDialog) { // 已经赠送过
            return
        }
        if (!FeatureFlags.enableNewEventTab) { // 没有共享道具数，直接赠送
            cardEventSaveInfo.itemCount += guideFreePropsNum
            cardEventSaveInfo.shownGuideDialog = true
            save()
        }
    }

    // Sets the flag and saves on every call, even when the flag is already set.
    fun recordShownVideoDialog() {
        cardEventSaveInfo.shownVideoDialog = true
        save()
    }

    companion object {
        /**
         * The per-event key used by save, init and hasShownGuide.
         */
        private fun getSavedKey(eventId: String): String {
            return "prefCardEventInfo" + eventId
        }

        /**
         * Reads the stored flag straight from storage, without needing a loaded instance.
         */
        fun hasShownGuide(id: String): Boolean {
            val savedJson = CoroutineBuilders.getString(getSavedKey(id), "{}")
            return Gson().fromJson(savedJson, CardEventSaveInfo::class.java).shownGuideDialog
        }

        //存储所有卡片活动信息
        val cardInfoMap = mutableMapOf<String, CardEventInfo>()

        // 获取结束时间最晚且正在进行中的卡片活动
        fun getActivateEvent(): CardEventInfo? {
            // Takes the one event with the latest endAt (null counts as 0) and returns it only if
            // it is in its interval; when that event is not running the result is null, even if an
            // earlier-ending one is running; an empty map also gives null.
            return cardInfoMap.toList()
                .maxByOrNull { (_, cardEventInfo) -> cardEventInfo.endAt ?: 0L }?.second?.run {
                    if (isInInterval) {
                        this
                    } else {
                        null
                    }
                }
        }

        /**
         * Among events with a task still locked or with no tasks, returns the one with the latest
         * endAt, without checking dates.
         */
        fun getLastCollectingEvent(): CardEventInfo? {
            return cardInfoMap.filterValues {
                !it.isAllUnlocked
            }.maxByOrNull { (_, cardEventInfo) -> cardEventInfo.endAt ?: 0L }?.value
        }

        /**
         * A null or unknown id gives null.
         */
        fun getEvent(id: String?): CardEventInfo? {
            return cardInfoMap[id]
        }
    }
}
