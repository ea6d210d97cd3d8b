/*
 * Loads the library task list for one list key and publishes it through LiveData as a Resource,
 * together with the badge guide image data. refreshTaskList marks the state LOADING and may first
 * push a stored or bundled local list, then asks the server. Each list, local or remote, goes
 * through observeTaskList, which subscribes on ComputationScheduler.background and delivers on
 * SchedulerMain.mainThread() to one observer shared for that refresh. That observer publishes only
 * when the result differs from the list already held, so a second, identical list causes no
 * update. A non-empty server list is stored as JSON in preferences and kept in memory for
 * refreshes without forceUpdate.
 */
package com.ixvonix.lib

import io.reactivex.internal.operators.single.SingleObserveOn as ObserveOnSingle
import io.reactivex.disposables.Disposable
import io.reactivex.SingleObserver
import io.reactivex.internal.operators.observable.ObservableCreate
import android.content.Context
import android.os.Build
import androidx.annotation.UiThread
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.ResultData
import com.norsalix.art.tasklist.BadgeImageData
import com.norsalix.art.tasklist.LibraryTaskData
import com.norsalix.art.tasklist.LibraryTaskList
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LibraryTaskListResource {
    /**
     * Sent as the first argument of every server request; it defaults to an empty string.
     */
    private val listKey: String

    /**
     * Memo of the list parsed from the bundled asset only; a list read from preferences is
     * returned without being stored here.
     */
    private var localTaskList: LibraryTaskList? = null
    /**
     * Last non-empty server list. While it is set, refreshes without forceUpdate reuse it and make
     * no request.
     */
    private var remoteTaskList: LibraryTaskList? = null

    /**
     * Every write uses setValue, which LiveData allows only on the main thread; that is why
     * results are delivered on SchedulerMain.mainThread().
     */
    val taskListStates = MutableLiveData<Resource<List<LibraryTaskData>>>()
    /**
     * Set only from a server response whose task list is non-empty.
     */
    val badgeGuideState = MutableLiveData<BadgeImageData>()

////////////////////////////////////////////////////////////////////////////////////////////////////
// LOCAL TASK LIST

    constructor(listKey: String = "") {
        this.listKey = listKey
    }

    private fun loadLocalTaskList(context: Context): LibraryTaskList {
        localTaskList?.let { return it }
        try {
            val sp = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            val taskListJson = sp.getString("prefLibraryTaskList", "")
            // Stored server JSON takes priority over the bundled asset; an empty or missing value
            // falls through to the asset.
            if (!taskListJson.isNullOrEmpty()) {
                return Gson().fromJson(taskListJson, LibraryTaskList::class.java)
            }
            val `is` = context.assets.open("default_library_task_list.json")
            val reader = BufferedReader(InputStreamReader(`is`, Charsets.UTF_8))
            val json = reader.use { it.readText() }
            localTaskList = Gson().fromJson(json, LibraryTaskList::class.java)
            return localTaskList!!
        } catch (e: Exception) {
            AppLog.error(TAG, e.message)
            val remoteConfig = FirebaseRemoteConfigManager.getInstance()
            val ratio = remoteConfig.getLong(remoteConfig.defaultValues["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
            // A ratio of zero or below counts as 100. Example: ratio 25 reports only when the draw
            // is below 25; ratio 0 becomes 100, so any draw below 100 reports.
            val reportPercent = if (ratio <= 0L) 100L else ratio
            val randomPercent = RandomSource.nextInt(0, 100)
            if (reportPercent.toInt() > randomPercent) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        // Reached only after an exception. The result is not memoised, so the next call tries the
        // stored JSON and the asset again.
        return LibraryTaskList(null)
    }

////////////////////////////////////////////////////////////////////////////////////////////////////
// REMOTE TASK LIST

    @UiThread
    fun refreshTaskList(context: Context, forceUpdate: Boolean, localFirst: Boolean) {
        AppLog.info(TAG, "refreshTaskList, forceUpdate: $forceUpdate")
        val currentState = taskListStates.value
        // While a load is in progress, new refreshes are ignored. onError ends a load that has
        // not published a list yet.
        if (currentState?.isLoading() != true) {
            // The data is cleared to null here. onSuccess relies on that: the first result of this
            // refresh finds no current list and is always published.
            taskListStates.value = Resource(LoadStatus.LOADING, null, null)
            // filter current taskList object
            val taskState = object : SingleObserver<Any> {
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(o: Any) {
                    val taskList = o as List<LibraryTaskData>
                    val currentTaskList = taskListStates.value?.data
                    var contentLooksTheSame = true
                    // Example: a held list [A, B] and a new list [A, B] with the same key,
                    // localized name, channels, achievement and preview at each index leave the
                    // state untouched. A new list [A, C], or one of a different length, is
                    // published.
                    if (currentTaskList == null || taskList.size != currentTaskList.size) {
                        contentLooksTheSame = false
                    } else {
                        // Compares by position, so the same tasks in another order count as
                        // different.
                        taskList.forEachIndexed { index, taskData ->
                            val data = currentTaskList[index]
                            if (data.resolveKey() != taskData.resolveKey()
                                    || data.localizedName(Locale.getDefault().language) != taskData.localizedName(Locale.getDefault().language)
                                    || data.channelList != taskData.channelList
                                    || data.achievement != taskData.achievement
                                    || data.imgPreview != taskData.imgPreview) {
                                contentLooksTheSame = false
                                // This labelled return only ends the current element's lambda. The
                                // remaining elements are still visited, but the flag cannot turn
                                // back to true.
                                return@forEachIndexed
                            }
                        }
                    }
                    if (!contentLooksTheSame) {
                        taskListStates.value = Resource(LoadStatus.SUCCESS, taskList, null)
                    }
                }
                override fun onError(e: Throwable) {
                    AppLog.warn(TAG, "filterTaskList onError", e)
                    // An error ends the refresh with an empty list only while it is still LOADING.
                    // If a list was already published, a later error leaves it in place.
                    if (taskListStates.value?.isLoading() == true) {
                        taskListStates.value = Resource(LoadStatus.SUCCESS, emptyList<LibraryTaskData>(), null)
                    }
                }
            }
            val currentList = remoteTaskList
            // A cached server list is reused without a network request unless forceUpdate is set.
            if (!forceUpdate && currentList != null) {
                observeTaskList(currentList.taskList, taskState)
            } else {
                val taskList: List<LibraryTaskData>
                // The local list goes out before the request only when localFirst is set and all
                // three FeatureFlags2 checks are false; otherwise an empty list goes through the
                // observer first.
                if (!FeatureFlags2.isFastPath() && !FeatureFlags2.isCrashReporting() && localFirst && !FeatureFlags2.isBetaChannel()) {
                    taskList = loadLocalTaskList(context).taskList
                } else {
                    taskList = emptyList()
                }
                observeTaskList(taskList, taskState)
                RequestManager.getCommonApi().getLibraryTaskList(listKey, AppUtils.currentTimeSeconds())
                    .enqueue(object : Callback<ResultData<LibraryTaskList>?> {
                        override fun onResponse(call: Call<ResultData<LibraryTaskList>?>, response: Response<ResultData<LibraryTaskList>?>) {
                            val responseData = response.body()
                            // A missing body, null data or an empty task list all fall back to the
                            // local list, whatever localFirst and the feature flags say.
                            if (responseData == null) {
                                AppLog.info(TAG, "Null request response")
                                observeTaskList(loadLocalTaskList(context).taskList, taskState)
                            } else {
                                val data = responseData.data
                                AppLog.info(TAG, "LibraryTaskListResource.data: $data")
                                if (data == null || data.taskList.isEmpty()) {
                                    observeTaskList(loadLocalTaskList(context).taskList, taskState)
                                } else {
                                    badgeGuideState.value = data.badgeGuide
                                    try {
                                        // Stores the whole response data, badge guide included,
                                        // under the same preferences key that loadLocalTaskList
                                        // reads first.
                                        val resultString = Gson().toJson(data)
                                        // Below Android O the write goes through
                                        // AppUtils.storeString; from O on it uses
                                        // SharedPreferences apply, which writes to disk
                                        // asynchronously.
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                            AppUtils.storeString("misc_prefs", "prefLibraryTaskList", resultString)
                                        } else {
                                            val misc = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                                            misc.edit().putString("prefLibraryTaskList", resultString).apply()
                                        }
                                    } catch (e: Exception) {
                                        // A failed write is only logged and sampled; the list is
                                        // still cached and observed below.
                                        AppLog.error(TAG, e.message)
                                        val remoteConfig = FirebaseRemoteConfigManager.getInstance()
                                        val ratio = remoteConfig.getLong(remoteConfig.defaultValues["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
                                        val reportPercent = if (ratio <= 0L) 100L else ratio
                                        val randomPercent = RandomSource.nextInt(0, 100)
                                        if (reportPercent.toInt() > randomPercent) {
                                            FirebaseCrashlytics.getInstance().recordException(e)
                                        }
                                    }
                                    // Cached only after a non-empty response, so null, empty or
                                    // failed responses leave the previous server list in place for
                                    // later refreshes.
                                    remoteTaskList = data
                                    observeTaskList(data.taskList, taskState)
                                }
                            }
                        }
                        override fun onFailure(call: Call<ResultData<LibraryTaskList>?>, t: Throwable) {
                            AppLog.warn(TAG, "LibraryTaskListResource.onFailure", t)
                            // A network failure falls back to the local list and leaves
                            // remoteTaskList unchanged.
                            observeTaskList(loadLocalTaskList(context).taskList, taskState)
                        }
                    })
            }
        }
    }

    fun observeTaskList(list: List<LibraryTaskData>, observer: SingleObserver<Any>) {
        // firstOrError keeps only the first item the subscriber emits. If the subscriber completes
        // without emitting, that becomes an error and reaches the shared observer's onError.
        val single = ObservableCreate<Any>(LibraryTaskSubscriber(1, list, this)).firstOrError()
                .subscribeOn(ComputationScheduler.background)
        // The observer runs on SchedulerMain.mainThread(), so its LiveData writes happen on that
        // scheduler's thread.
        ObserveOnSingle(single, SchedulerMain.mainThread())
                .subscribe(observer)
    }

    companion object {
        private const val TAG = "LibraryTaskListResource"

        /** The first task of the list last organised. */
        @JvmField
        var firstTaskId: String? = null
    }
}
