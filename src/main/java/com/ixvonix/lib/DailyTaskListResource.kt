/*
 * Loads the daily painting task list for one key and publishes its state through LiveData.
 * Construction starts a forced network fetch, and later refreshes either re-process the list
 * already held or fetch again. Fetched data is stored in taskList and handed to a MultiCallback
 * that runs on the worker scheduler, and the result is posted back on the main thread as a SUCCESS
 * Resource. While the current value reports isLoading(), further refresh calls return early.
 * containsTask reads whatever taskList holds at that moment.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.UiThread
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.model.PaintingTaskBriefList
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.ResultData
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.completable.CompletableFromCallable
import io.reactivex.internal.operators.completable.CompletableObserveOn

class DailyTaskListResource(val taskListKey: String) {
    val useCache: Boolean = false
    /**
     * Starts empty and is replaced only when a fetch returns non-null data, so after a failed
     * fetch it keeps the previous list.
     */
    var taskList = PaintingTaskBriefList()

    val taskListLiveData = MutableLiveData<Resource<PaintingTaskBriefList>>()

    init {
        // Forced, so the first load always goes to the network.
        refreshTaskList(true)
    }

    fun containsTask(id: String): Boolean {
        // An empty id returns false without scanning; otherwise fullList is scanned in order and
        // the first matching id returns true.
        if (id.isEmpty()) return false
        taskList.fullList.forEach {
            if (it.id == id) return true
        }
        return false
    }

    @UiThread
    fun refreshTaskList(forceUpdate: Boolean) {
        AppLogger.debug("ah0", "refreshTaskList, taskListKey: $taskListKey, forceUpdate: $forceUpdate")
        // The null-safe comparison lets a missing value through, so the constructor's first call
        // proceeds before anything has been set.
        if ((taskListLiveData.value?.isLoading() == true)) return
        // Shared by both branches below, so reprocessing a held list and processing a freshly
        // fetched one report back the same way.
        val taskListObserver = object: CompletableObserver {
            override fun onSubscribe(d: Disposable) {}

            override fun onComplete() {
                taskListLiveData.value = Resource(LoadStatus.SUCCESS, taskList, null)
            }

            override fun onError(e: Throwable) {
                AppLogger.error("ah0", "filterTaskList onError", e)
                // A processing error still reports SUCCESS with whatever taskList holds, so
                // observers get a list and never an error from this step.
                taskListLiveData.value = Resource(LoadStatus.SUCCESS, taskList, null)
            }
        }

        // A list is reused only when forceUpdate is false and one is already held; an empty list
        // always falls through to a network fetch.
        if (!forceUpdate && taskList.fullList.isNotEmpty()) {
            // processes the list in the background and reports back on the main thread
            CompletableObserveOn(
                CompletableFromCallable(MultiCallback(2, taskList, this))
                    .subscribeOn(TaskSchedulers.WORKER),
                SchedulerMain.schedulerMain()
            ).subscribe(taskListObserver)
        } else {
            // Set before the request is enqueued, so repeated refresh calls hit the early return
            // until this fetch settles.
            taskListLiveData.value = Resource(LoadStatus.LOADING, null, null)
            RequestManager.getCommonApi().getDailyPaintingTaskList(taskListKey).enqueue(object: Callback<ResultData<PaintingTaskBriefList>> {
                override fun onFailure(call: Call<ResultData<PaintingTaskBriefList>>, t: Throwable?) {
                    AppLogger.error("ah0", "DailyTaskListResource.onFailure", t)
                    // Observers get a null list on failure, while taskList itself keeps its
                    // previous contents.
                    taskListLiveData.value = Resource(LoadStatus.ERROR, null, t?.message)

                    val bundle = Bundle()
                    bundle.putString("key", taskListKey)
                    // The analytics reason is chosen by case: the text "null" for a missing
                    // throwable, the class name for an empty message, otherwise the message capped
                    // at 100 characters.
                    if (t == null) {
                        bundle.putString("reason", "null")
                    } else if (TextUtils.isEmpty(t.message)) {
                        // Only this empty-message case is sent to Crashlytics; the other cases go
                        // to analytics alone.
                        bundle.putString("reason", t.javaClass.canonicalName)
                        // only a sampled share of non-fatal errors is reported
                        val manager = FirebaseRemoteConfigManager.instance
                        val ratio = manager.getLong(manager.defaultValues["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
                        // Example: a ratio of 30 records the exception when nextInt(0, 100) yields
                        // 0 to 29, about 30% of the time; a ratio of 0 or below is treated as 100,
                        // so every such error is recorded.
                        if ((if (ratio <= 0L) 100L else ratio).toInt() > RandomSource.default.nextInt(0, 100)) {
                            FirebaseCrashlytics.getInstance().recordException(t)
                        }
                    } else if (t.message!!.length > 100) {
                        // A 250-character message keeps characters 0 to 99.
                        bundle.putString("reason", t.message?.substring(0, 100))
                    } else {
                        bundle.putString("reason", t.message)
                    }
                    // Sent on every failure, whichever reason branch was taken.
                    Analytics.Tracker.reportEvent(bundle, "ErrorMessage_NoData_onCreate")
                }

                override fun onResponse(call: Call<ResultData<PaintingTaskBriefList>>, response: Response<ResultData<PaintingTaskBriefList>>?) {
                    val responseBody = response?.body()
                    // A response with no body, such as an unsuccessful HTTP status in Retrofit,
                    // becomes an ERROR.
                    if (responseBody == null) {
                        taskListLiveData.value = Resource(LoadStatus.ERROR, null, "Null request response")
                        return
                    }
                    val data = responseBody.data
                    AppLogger.debug("ah0", "DailyTaskListResource.data: $data")
                    if (data == null) {
                        taskListLiveData.value = Resource(LoadStatus.ERROR, null, "No data available")
                        return
                    }
                    // Stored before processing, so containsTask and later non-forced refreshes see
                    // the new list even if processing fails.
                    this@DailyTaskListResource.taskList = data

                    // LOADING stays set until the observer's onComplete or onError replaces it on
                    // the main scheduler.
                    CompletableObserveOn(
                        CompletableFromCallable(MultiCallback(2, data, this@DailyTaskListResource))
                            .subscribeOn(TaskSchedulers.WORKER),
                        SchedulerMain.schedulerMain()
                    ).subscribe(taskListObserver)
                }
            })
        }
    }
}
