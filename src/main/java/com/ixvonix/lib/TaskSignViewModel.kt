package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.coloring.book.paint.by.number.sing2.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.ItemSignInfo
import com.norsalix.art.model.ItemTaskInfo
import com.norsalix.art.model.SignRecordInfo
import com.norsalix.art.model.SignStatusEnum
import com.norsalix.art.model.TargetPageEnum
import com.norsalix.art.model.TaskFinishRecord
import com.norsalix.art.model.TaskStatusEnum
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * The check-in row and the task list of TaskListDialogFragment. Check-ins count in "prefTaskSignInfo";
 * a task's progress is the pictures finished for its target page (PaintingTaskActivity's finish
 * records), and a received task's id goes to "prefTaskReceivedIds".
 */
class TaskSignViewModel : ViewModel() {
    /** The 7th check-in day shows the week's reward art. */
    val dayBgResIds = mapOf(7 to R.drawable.img_reward_7days)

    val signInfo: SignRecordInfo =
        runCatching { Gson().fromJson(PrefUtils.getString("prefTaskSignInfo"), SignRecordInfo::class.java) }.getOrNull() ?: SignRecordInfo()

    val signInfoLive = MutableLiveData<List<ItemSignInfo>?>()

    /** False once the task system is off: the dialog closes. */
    val dismissState = MutableLiveData<Boolean>()

    val tasks = MutableLiveData<List<ItemTaskInfo>>()

    fun loadData() {
        val config = FirebaseRemoteConfigManager.getInstance().getTaskListConfig()
        dismissState.value = config?.taskSystemEnabled == true
        val received = PrefUtils.getPrefs().getStringSet("prefTaskReceivedIds", null).orEmpty()
        tasks.value = config?.tasks.orEmpty()
            .filter { it.targetPage != TargetPageEnum.TARGET_PAGE_RECOMMEND.value || PaintingApplication.recommendFlag }
            .filter { it.taskId.toString() !in received }
            .onEach {
                it.progress = minOf(finishCount(it.targetPage), it.finishCount)
                it.status = if (it.progress >= it.finishCount) TaskStatusEnum.TASK_STATUS_WAIT_RECEIVE.value else TaskStatusEnum.TASK_STATUS_DEFAULT.value
            }
    }

    /** Today's check-in: the next day is signed and the row shows it. */
    fun sign(item: ItemSignInfo) {
        signInfo.signedCount = item.dayIndex
        signInfo.lastSignDate = ReflectionUtils.getTodayDate()
        PrefUtils.putString("prefTaskSignInfo", Gson().toJson(signInfo))
        signInfoLive.value?.forEach { if (it.dayIndex <= signInfo.signedCount) it.status = SignStatusEnum.SIGN_STATUS_SIGNED.value else it.status = SignStatusEnum.SIGN_STATUS_DISABLE.value }
        signInfoLive.value = signInfoLive.value
    }

    fun receive(task: ItemTaskInfo) {
        val prefs = PrefUtils.getPrefs()
        val received = prefs.getStringSet("prefTaskReceivedIds", null).orEmpty() + task.taskId.toString()
        prefs.edit().putStringSet("prefTaskReceivedIds", received).apply()
    }

    private fun finishCount(targetPage: String): Int {
        val key = when (targetPage) {
            TargetPageEnum.TARGET_PAGE_DAILY.value -> "prefDailyTaskFinishRecord"
            TargetPageEnum.TARGET_PAGE_CATEGORY.value -> "prefCategoryTaskFinishRecord"
            TargetPageEnum.TARGET_PAGE_RECOMMEND.value -> "prefRecommendTaskFinishRecord"
            else -> "prefAllTaskFinishRecord"
        }
        return runCatching {
            Gson().fromJson<List<TaskFinishRecord>>(PrefUtils.getString(key), object : TypeToken<List<TaskFinishRecord>>() {}.type)
        }.getOrNull()?.size ?: 0
    }
}
