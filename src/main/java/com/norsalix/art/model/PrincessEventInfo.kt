/*
 * Keeps the saved state of a timed event: a heart balance, whether the guide dialog was shown, the
 * event window, the task ids and the ids already unlocked. One lazily created instance is read
 * from preferences as JSON through Gson. Each method that changes state writes the whole object
 * back through save. Collecting is enabled only inside the window and while some task is still
 * locked.
 */
package com.norsalix.art.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.ixvonix.lib.CoroutineBuilders
import com.ixvonix.lib.SharedUtils
import java.util.Calendar

/**
 * 行动力信息
 */
class PrincessEventInfo(
    @SerializedName("heartCount")
    var heartCount: Int = 0,

    @SerializedName("shownGuideDialog")
    var shownGuideDialog: Boolean = false,

    @SerializedName("startAt")
    var startAt: Long? = null,

    @SerializedName("endAt")
    var endAt: Long? = null,

    @SerializedName("taskIdList")
    var taskIdList: List<String> = emptyList(),

    @SerializedName("unlockedTaskIdList")
    var unlockedTaskIdList: MutableList<String> = mutableListOf(),
) {

    fun updateDate(startAt: Long?, endAt: Long?) {
        this.startAt = startAt
        this.endAt = endAt
        save()
    }

    fun recordShownGuideDialog() {
        shownGuideDialog = true
        // Showing the guide grants START_CONSUME_COUNT hearts, which is exactly the cost of one
        // consumeHeart call.
        heartCount += START_CONSUME_COUNT
        save()
    }

    fun recordTaskUnlocked(id: String) {
        if (!unlockedTaskIdList.contains(id)) {
            // Ids already in the list are ignored and cause no save.
            unlockedTaskIdList.add(id)
            save()
        }
    }

    fun updateTaskIdList(taskIdList: List<String>) {
        this.taskIdList = taskIdList
        save()
    }

    /**
     * 消耗一次行动力
     */
    fun consumeHeart() {
        // Hearts are taken only in whole units of START_CONSUME_COUNT. With 299 hearts nothing
        // changes, nothing is saved and the caller gets no signal.
        if (heartCount >= START_CONSUME_COUNT) {
            heartCount -= START_CONSUME_COUNT
            save()
        }
    }

    fun addHeart(count: Int = 1) {
        heartCount += count
        save()
    }

    private fun save() {
        // The whole object is serialized each time, so the stored JSON mirrors every field at the
        // moment of the call.
        val jsonInfo = Gson().toJson(this)
        CoroutineBuilders.putString("prefPrincessEventInfo", jsonInfo)
    }

    fun isEnableCollecting(): Boolean {
        val ret = isInInterval() && !isAllUnlocked()
        return ret
    }

    fun isInInterval(): Boolean {
        // Epoch seconds, the same unit as startAt and endAt.
        val stampNow = Calendar.getInstance().timeInMillis / 1000
        // Without stored dates, a fixed event window in epoch seconds is used
        val s = startAt ?: 1686873600L
        val e = endAt ?: 1687824000L
        // Both ends are inclusive: with s = 100 and e = 200, both 100 and 200 count as inside.
        return s <= stampNow && stampNow <= e
    }

    fun isAllUnlocked(): Boolean {
        // An empty task list counts as not all unlocked, so collecting stays enabled while inside
        // the window.
        if (taskIdList.isEmpty()) return false
        // Every id in the current task list must be among the unlocked ids.
        return taskIdList.all { unlockedTaskIdList.contains(it) }
    }

    /**
     * Adds only the missing ids, so no duplicates are created. It saves once even if nothing was
     * added.
     */
    fun unlockAll() {
        taskIdList.forEach {
            if (!unlockedTaskIdList.contains(it)) {
                unlockedTaskIdList.add(it)
            }
        }
        save()
    }

    companion object {

        /**
         * Read from preferences on first access and shared afterwards. Any exception while reading
         * or parsing falls back to a fresh default instance.
         */
        val princessEventInfo: PrincessEventInfo by lazy {
            try {
                val json = CoroutineBuilders.getString("prefPrincessEventInfo", "{}")
                Gson().fromJson(json, PrincessEventInfo::class.java)
            } catch (ex: Exception) {
                PrincessEventInfo()
            }
        }

        /**
         * Serves both as the cost of one consumption and as the grant for showing the guide
         * dialog.
         */
        const val START_CONSUME_COUNT = 300
        const val INIT_FREE_COUNT = 300

        const val COUNT_FOR_AD = 200
    }
}
