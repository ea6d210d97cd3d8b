/*
 * Pages painting task briefs from the server into the Android Paging library, with an offline
 * branch that lists task folders found on local storage instead. loadInitial fetches every page
 * from 1 up to the shared pageKey.key and joins them into one list, while loadAfter fetches one
 * page and records its key in that same state object. Both pass the raw list through applyFilters,
 * which sets each task's execute status and then drops or reorders tasks by the category,
 * preferences, gift tables and premium flag. Ad banner and transfer placeholders are then inserted
 * at computed positions, and every outcome is posted to loadState.
 */
package com.ixvonix.lib

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.PaintingApplication
import com.norsalix.art.database.entity.ExecuteState
import com.norsalix.art.database.entity.Gift
import com.norsalix.art.database.entity.PushGift
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.PaintingTaskBriefList
import com.norsalix.art.model.TransferInfo
import com.norsalix.art.request.CommonApi
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.ResultData
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap
import retrofit2.Call

/**
 * Page-keyed data source for painting task lists.
 */
class PaintingTaskDataSource(
    private val category: String,
    private val showCompleteInLibrary: Boolean,
    private val filterByGift: Boolean,
    private val pageKey: PaintingTaskPaging.PageKeyState,
    similarLazy: String
) : PageKeyedDataSource<Int, PaintingTaskBrief>() {

    /**
     * Set with postValue on every path as LOADING, then SUCCESS or ERROR, because the load methods
     * post from whatever thread runs them rather than from the main thread.
     */
    val loadState = MutableLiveData<LoadStatus>()

    /** The unlocked tasks, for the adapter that shows this source's pages. */
    val unlockTaskLiveData: LiveData<List<UnlockTaskInfo>> = AppDatabaseHolder.getInstance().unlockTaskDao().getAll()
    /**
     * Null when remote config has nothing loaded, in which case both banner values below are 0 and
     * no banner placeholders are inserted.
     */
    private val remoteConfig: RemoteLoadConfig?
    private val bannerStart: Int
    /**
     * Distance between banner placeholders; 0 turns off the repeating banners, leaving at most the
     * single one at bannerStart.
     */
    private val bannerStep: Int

    /**
     * Uses the first context available from the weak holder, the provider, or the application
     * instance, and only needs it to reach the remote config manager.
     */
    init {
        val context: Context = AppContextHolder.contextRef?.get()
            ?: AppContextProvider.getContext()
            ?: PaintingApplication.instance!!
        remoteConfig = FirebaseRemoteConfigManager.getInstance(context)
            .remoteLoadConfig
        // Both values come from configA when RemoteLoadConfig.isNewConfig() is true and from
        // configB otherwise; isNewConfig() is called again for bannerStep, so the two reads assume
        // it returns the same answer.
        bannerStart = if (remoteConfig != null)
            (if (RemoteLoadConfig.isNewConfig())
                remoteConfig.configA
            else
                remoteConfig.configB).start
        else 0
        bannerStep = if (remoteConfig != null)
            (if (RemoteLoadConfig.isNewConfig())
                remoteConfig.configA
            else
                remoteConfig.configB).step
        else 0
    }

    /**
     * Builds the Retrofit call but does not run it; callers run it with execute(), so the request
     * blocks the paging thread.
     */
    private fun fetchTaskPage(page: Int, size: Int): Call<ResultData<PaintingTaskBriefList>> {
        return if (category == "AldNqOY7JM") {
            // For category "AldNqOY7JM" the devCommonApi property of RequestManager is read while
            // holding RequestManager's lock; every other category uses getCommonApi().
            val api: CommonApi = synchronized(RequestManager) {
                RequestManager.devCommonApi
            }
            CommonApi.PaintingTaskListFactory.loadPaintingTaskList(
                api,
                category,
                page,
                size
            )
        } else {
            CommonApi.PaintingTaskListFactory.loadPaintingTaskList(
                RequestManager.getCommonApi(),
                category,
                page,
                size
            )
        }
    }

    /**
     * Runs the filters in a fixed order: status marking, then the "ra3KHGX2fm" or completed-task
     * filter, then the gift filter, then the premium type filter. Each filter works on the
     * previous result, so a task has to pass every one that applies.
     */
    private fun applyFilters(list: List<PaintingTaskBrief>): List<PaintingTaskBrief> {
        var list = list
        @Suppress("UNCHECKED_CAST")
        val executeStateList = PaintingTaskHelper.getAllExecuteStates() as List<ExecuteState>
        val premiumExecuteStateList = emptyList<ExecuteState>()
        for (task in list) {
            // Defaults to None when no stored execute state shares the task's id; only the first
            // matching state is used.
            var status: ExecuteStatus = ExecuteStatus.None
            if (FeatureFlags2.isHasPremiumPass()) {
                for (executeState in premiumExecuteStateList) {
                    if (executeState.id == task.id) {
                        status = ExecuteStatus.valueOf(executeState.status)
                        // A task at 100 percent whose stored state still says Processing is shown
                        // as Done.
                        if (task.percentage == 100 && status == ExecuteStatus.Processing) {
                            status = ExecuteStatus.Done
                        }
                        break
                    }
                }
            } else {
                for (executeState in executeStateList) {
                    if (executeState.id == task.id) {
                        status = ExecuteStatus.valueOf(executeState.status)
                        if (task.percentage == 100 && status == ExecuteStatus.Processing) {
                            status = ExecuteStatus.Done
                        }
                        break
                    }
                }
            }
            task.executeStatus = status
        }
        // True only when this source allows hiding and the preference exists and is explicitly
        // false; a missing key keeps completed tasks visible.
        var needFilter =
            showCompleteInLibrary && PrefsUtil.getPrefs().contains("prefShowCompleteInLibrary") &&
                !PrefsUtil.getBoolean("prefShowCompleteInLibrary", false)
        // For this category the completed-task filter is skipped (else-if), and the list is
        // replaced by the tasks that appear in push_gift_info.
        if (category == "ra3KHGX2fm") {
            val list2: MutableList<PushGift> = mutableListOf()
            val dao = AppDatabaseHolder.getInstance().pushGiftDao()
            val query = RoomSQLiteQuery.acquire(
                "\n        SELECT *\n        FROM push_gift_info\n        ORDER BY updated_time DESC\n        ",
                0
            )
            // The query is run by hand inside a Room transaction; cursor and query are released in
            // the inner finally and the transaction is ended in the outer one even when reading
            // throws.
            dao.database.assertNotSuspendingTransaction()
            dao.database.beginTransaction()
            val pushGifts: ArrayList<PushGift> = try {
                val cursor: Cursor = query(dao.database, query, false, null)
                try {
                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val updatedTimeIndex = getColumnIndexOrThrow(cursor, "updated_time")
                    val rows = ArrayList<PushGift>(cursor.count)
                    while (cursor.moveToNext()) {
                        val id = if (cursor.isNull(idIndex)) null else cursor.getString(idIndex)
                        val updatedTime = cursor.getLong(updatedTimeIndex)
                        rows.add(PushGift(id, updatedTime))
                    }
                    dao.database.setTransactionSuccessful()
                    rows
                } finally {
                    cursor.close()
                    query.release()
                }
            } finally {
                dao.database.endTransaction()
            }
            list2.addAll(pushGifts)
            // Maps each id to its updated_time. Rows arrive newest first, so a repeated id ends up
            // with the time of its last row, which is its oldest.
            val orderMap = LinkedHashMap<String?, Long>()
            for (item in list2) {
                orderMap[item.id] = item.updatedTime
            }
            val list3: MutableList<PaintingTaskBrief> = mutableListOf()
            for (task in list) {
                // Tasks with no push gift row are dropped, so an empty table gives an empty page.
                if (task.id in orderMap.keys) {
                    list3.add(task)
                }
            }
            // Newest push time first: times 100 and 200 put the 200 task ahead.
            list = list3.sortedWith(PushGiftOrderComparator(orderMap))
        } else if (needFilter) {
            val result: MutableList<PaintingTaskBrief> = mutableListOf()
            for (task in list) {
                if (task.executeStatus != ExecuteStatus.Done) {
                    result.add(task)
                }
            }
            list = result
        }
        // The ascending sort means a repeated gift id keeps its latest updatedTime, since later
        // puts overwrite earlier ones.
        if (filterByGift) {
            val list2: MutableList<Gift> = mutableListOf()
            list2.addAll(AppDatabaseHolder.getInstance().giftDao().getAll())
            list2.sortBy { it.updatedTime }
            val orderMap = LinkedHashMap<String?, Long>()
            for (item in list2) {
                orderMap.put(item.id, item.updatedTime)
            }
            val list3: MutableList<PaintingTaskBrief> = mutableListOf()
            for (task in list) {
                if (task.id in orderMap.keys) {
                    list3.add(task)
                }
            }
            list = list3.sortedWith(GiftOrderComparator(orderMap))
        }
        // With the premium pass, only task types 0 and 2 are kept; placeholders are added after
        // filtering, so they are not removed here.
        if (FeatureFlags2.isHasPremiumPass()) {
            val result: MutableList<PaintingTaskBrief> = mutableListOf()
            for (brief2 in list) {
                if (brief2.taskType == 0 || brief2.taskType == 2) {
                    result.add(brief2)
                }
            }
            list = result
        }
        return list
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, PaintingTaskBrief>
    ) {
        val key = 1
        val pageSize = params.requestedLoadSize
        // Entering loadInitial sets loadState to LOADING; the Offline branch leaves it there until
        // LocalTaskCallback posts SUCCESS.
        AppLogger.debug("kb3", "loadInitial -> size: $pageSize " + pageKey.key + " " + this)
        loadState.postValue(LoadStatus.LOADING)
        try {
            if (category == "Offline" && FeatureFlags2.isPaidTierOnly()) {
                // Offline tasks come from the local storage, not from the server
                LocalTaskScanner.scan(PaintingApplication.instance!!, LocalTaskCallback(callback, this))
                // Returns before any network request; callback.onResult is called later by
                // LocalTaskCallback.
                return
            }
            var taskType = 0
            var id = 0
            val list = ArrayList<PaintingTaskBrief>()
            val info = TransferInfo()
            // Refetches pages 1 through pageKey.key and joins them, so a later loadInitial given
            // the same state object rebuilds everything loaded so far. If pageKey.key is below 1
            // the loop does not run and the empty list leads to an error.
            for (i in key..pageKey.key) {
                AppLogger.debug("kb3", "loadInitial -> key: $i")
                val response =
                    fetchTaskPage(i, pageSize).execute()
                // A failed or empty page is only logged; the loop goes on, so the result may skip
                // a page.
                if (!response.isSuccessful) {
                    AppLogger.error("kb3", "PaintingTaskPageKeyedDataSource.onFailure " + category + " page " + i + " " + response.code() + " " + response.errorBody()?.string() + " " + response.message())
                } else {
                    val body = response.body()
                    if (body == null) {
                        AppLogger.debug(
                            "kb3",
                            "Null request response, " + category + " page " + i
                        )
                    } else {
                        val data = body.data
                        AppLogger.debug("kb3", "PaintingTaskPageKeyedDataSource.data: $data")
                        if (data != null) {
                            // taskType and transfer info are overwritten by each page with data,
                            // so the last such page decides them.
                            taskType = data.taskType
                            info.transferUrl = data.transferUrl
                            info.transferImg = data.transferImg
                            // Shifts the index down by one: a server value of 4 inserts the
                            // transfer item at index 3.
                            info.transferIndex = data.transferIndex - 1
                            PaintingTaskRepository.taskTypeByKey[category] = data.taskType
                            list.addAll(data.fullList)
                        }
                    }
                }
            }

            // id is set to key only when some page returned tasks, so the check below reports an
            // empty combined list as an error.
            id = if (list.isNotEmpty()) key else id

            if (id != key) {
                AppLogger.debug(
                    "kb3",
                    "loadInitial -> failed: $category ${pageKey.key}"
                )
                this.reportLoadError(callback, Throwable("list is empty"))
                return
            }

            var result: List<PaintingTaskBrief>
            result = applyFilters(list)
            AppLogger.debug(
                "kb3",
                "loadInitial -> success: $category ${result.size}"
            )

            if (result.isNotEmpty()) {
                // Insert ad banner placeholders at the configured start and step positions
                if (pageKey.enabled && taskType != 1 && AdFlags.adEnabled && remoteConfig != null && remoteConfig.keys.isNotEmpty() && (bannerStep > 0 || bannerStart > 0)) {
                    val resultList: MutableList<PaintingTaskBrief> = result.toMutableList()
                    // For the empty category and "MGTYmBwP45" the positions move one place later.
                    val addOne = (category == "" || category == "MGTYmBwP45")
                    if (bannerStep > 0 && result.size > bannerStart + bannerStep) {
                        var pageLength = result.size
                        // Highest banner slot first. With start 3, step 5, 20 tasks and no shift:
                        // i = 3 + 17/5*5 = 18, then 13 and 8, stopping at 3. Inserting from the
                        // end keeps the lower indices valid.
                        var i = bannerStart + (pageLength - bannerStart) / bannerStep * bannerStep + (if (addOne) key else 0)
                        // With the shift the slot can pass the end: start 3, step 5, 18 tasks
                        // gives 19, which drops back to 14.
                        if (i > result.size) {
                            i -= bannerStep
                        }
                        while (i > bannerStart) {
                            resultList.add(i, PaintingTaskBrief(taskType = 3))
                            i -= bannerStep
                        }
                    }
                    // The start banner is inserted last, at bannerStart (plus one when shifted) or
                    // at the end if the list is shorter. Earlier placeholders move one place down,
                    // so the example above ends with banners at 3, 9, 14 and 19.
                    if (bannerStart > 0) {
                        resultList.add(
                            if (bannerStart + (if (addOne) 1 else 0) > result.size) result.size else bannerStart + (if (addOne) 1 else 0),
                            PaintingTaskBrief(taskType = 3)
                        )
                    }
                    result = resultList
                }
            }

            if (result.isNotEmpty() && info.isEnable()) {
                val resultList: MutableList<PaintingTaskBrief> =
                    result.toMutableList()
                result = resultList
                val transferBriefIndex = info.transferIndex
                val briefTransfer =
                    PaintingTaskBrief(taskType = 5)
                briefTransfer.transferImg = info.transferImg
                briefTransfer.transferUrl = info.transferUrl
                // minOf caps the transfer item's index at the list length, so an index past the
                // end adds it as the last item.
                resultList.add(minOf(transferBriefIndex, resultList.size), briefTransfer)
            }
            // Previous key 0 and next key pageKey.key + 1, so the next loadAfter continues after
            // the last page already fetched.
            callback.onResult(result, 0, pageKey.key + 1)
            loadState.postValue(LoadStatus.SUCCESS)

            // After a successful result, in this tier and category, a list of more than 10 items
            // is recorded as a non-fatal exception carrying the first task's id, subject to the
            // same sampling as reportLoadError.
            if (FeatureFlags2.isFreeTierOnly() && category == "fgkuw2dNUt" && result.size > 10) {
                val b = result.getOrNull(0)
                val e: Throwable =
                    java.lang.RuntimeException("onInit Unexpected banner reference key = $category, size = ${result.size}, taskKey = ${b?.id}")
                val manager = FirebaseRemoteConfigManager.getInstance()
                val default = manager.defaults["non_fatal_report_ratio"] as Long
                var toLong = manager.getLong(default, "non_fatal_report_ratio")
                if (toLong <= 0L) {
                    toLong = 100L
                }
                val toInt: Int = toLong.toInt()
                var i2: Int = RandomSource.nextInt(0, 100)
                if (toInt > i2) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        } catch (th: Exception) {
            this.reportLoadError(callback, th)
        }
    }

    /**
     * Completes the initial load with an empty list and next key 2, then logs an analytics event
     * with the category and reason and sets loadState to ERROR.
     */
    private fun reportLoadError(
        callback: LoadInitialCallback<Int, PaintingTaskBrief>,
        th: Throwable
    ) {
        callback.onResult(emptyList(), 0, 2)
        val bundle = Bundle().apply {
            putString("category", category)
            // A throwable with no message is reported by class name, and only those are sent to
            // Crashlytics, sampled: a ratio of 30 records it when the draw from RandomSource is
            // below 30, and a ratio of 0 or below counts as 100.
            if (TextUtils.isEmpty(th.message)) {
                putString("reason", th.javaClass.canonicalName)
                // Only a share of these errors is sent to Crashlytics
                val manager = FirebaseRemoteConfigManager.getInstance()
                val default = manager.defaults["non_fatal_report_ratio"] as Long
                var toLong = manager.getLong(default, "non_fatal_report_ratio")
                if (toLong <= 0L) {
                    toLong = 100L
                }
                if (toLong.toInt() > RandomSource.nextInt(0, 100)) {
                    FirebaseCrashlytics.getInstance().recordException(th)
                }
            } else if (th.message!!.length > 100) {
                putString("reason", th.message?.substring(0..99))
            } else {
                putString("reason", th.message)
            }
        }
        Analytics.Tracker.reportEvent(bundle, "ErrorMessage_NoData_onCreate")
        loadState.postValue(LoadStatus.ERROR)
    }

    /**
     * Completes an Offline initial load from a folder scan, using the data source only to post
     * loadState.
     */
    private class LocalTaskCallback(
        val callback: LoadInitialCallback<Int, PaintingTaskBrief>,
        private val dataSource: PaintingTaskDataSource
    ) : LocalTaskScanner.TaskFileListener {

        override fun onTasksFound(list: List<String>) {
            val tasks = arrayListOf<PaintingTaskBrief>()
            val context: Context = AppContextHolder.contextRef?.get()
                ?: AppContextProvider.getContext()
                ?: PaintingApplication.instance!!
            val rootPath = PaintingTaskUtils.getRootPath(context)
            for (fileName in list) {
                // The file name is appended to the root path with no separator added.
                val file = File(rootPath + fileName)
                val resolved = if (file.isDirectory) {
                    val finished = File("${file.path}/finished")
                    // A folder counts as a task only if it holds both thumbs.jpg and finished;
                    // anything else, including plain files, is logged and left out.
                    val valid = File("${file.path}/thumbs.jpg").exists() && finished.exists()
                    if (!valid) {
                        AppLogger.warn(
                            "SimpleTaskListResource",
                            "task check failed: $file"
                        )
                    }
                    valid
                } else {
                    AppLogger.warn(
                        "kb3",
                        "task check failed: not Directory $file"
                    )
                    false
                }
                if (resolved) {
                    tasks.add(PaintingTaskBrief(id = fileName, preview = file.path + "/thumbs.jpg"))
                }
            }
            // All local tasks come as one page. No next key is passed, so no further page is
            // loaded.
            callback.onResult(tasks, 0, null)
            dataSource.loadState.postValue(LoadStatus.SUCCESS)
        }
    }

    /**
     * Never calls its callback, so nothing is ever put before the first page.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, PaintingTaskBrief>
    ) {
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, PaintingTaskBrief>) {
        val key = params.key
        // Writes the key into the shared state that loadInitial uses as its last page.
        pageKey.key = key
        val pageSize = params.requestedLoadSize
        AppLogger.info("kb3", "loadAfter -> key: $key, size: $pageSize ")
        loadState.postValue(LoadStatus.LOADING)
        try {
            val response =
                fetchTaskPage(key, pageSize).execute()
            if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    AppLogger.debug(
                        "kb3",
                        "Null request response"
                    )
                    // On a missing body, a null data field, an unsuccessful response or an
                    // exception, the next key is still key + 1, so the following page can load.
                    // Only a null data field counts as SUCCESS; the others post ERROR.
                    callback.onResult(emptyList(), key + 1)
                    loadState.postValue(LoadStatus.ERROR)
                    return
                }
                val data = body.data
                AppLogger.debug(
                    "kb3",
                    "PaintingTaskPageKeyedDataSource.data: $data"
                )
                if (data == null) {
                    callback.onResult(emptyList(), key + 1)
                    loadState.postValue(LoadStatus.SUCCESS)
                    return
                }
                val taskType = data.taskType
                PaintingTaskRepository.taskTypeByKey[category] = data.taskType
                var filtered = applyFilters(data.fullList)
                AppLogger.debug(
                    "kb3",
                    "loadAfter -> success: " + category + " " + filtered.size
                )
                // Only the repeating banners are added here, and only with a positive bannerStep;
                // there is no start banner or transfer item.
                if (filtered.isNotEmpty() && pageKey.enabled && taskType != 1) {
                    // Insert ad banner placeholders every bannerStep items
                    if (AdFlags.adEnabled && remoteConfig != null && remoteConfig.keys.isNotEmpty() && bannerStep > 0) {
                        val resultList: MutableList<PaintingTaskBrief> = filtered.toMutableList()
                        val addOne = (category == "" || category == "MGTYmBwP45")
                        // Counts from the page's own size. With step 5, 12 tasks and no shift, i =
                        // 10 and then 5. Insertion stops once i is at or below bannerStart, so
                        // with start 3 the banners end up at 5 and 11.
                        var i = filtered.size / bannerStep * bannerStep + (if (addOne) 1 else 0)
                        if (i > filtered.size) {
                            i -= bannerStep
                        }
                        filtered = resultList
                        while (i > bannerStart) {
                            resultList.add(i, PaintingTaskBrief(taskType = 3))
                            i -= bannerStep
                        }
                    }
                }
                callback.onResult(filtered, key + 1)
                loadState.postValue(LoadStatus.SUCCESS)
                return
            }
            AppLogger.error(
                "kb3",
                "PaintingTaskPageKeyedDataSource.onFailure " + response.message()
            )
            callback.onResult(emptyList(), key + 1)
            loadState.postValue(LoadStatus.ERROR)
        } catch (e: Exception) {
            callback.onResult(emptyList(), key + 1)
            loadState.postValue(LoadStatus.ERROR)
        }
    }

    /**
     * compareValues gets its arguments reversed, so tasks with a newer push time come first.
     */
    internal class PushGiftOrderComparator(private val orderMap: LinkedHashMap<String?, Long>) :
        Comparator<PaintingTaskBrief> {
        override fun compare(o: PaintingTaskBrief, o2: PaintingTaskBrief): Int {
            return compareValues(orderMap[o2.id], orderMap[o.id])
        }
    }

    /**
     * Same descending order as PushGiftOrderComparator, but over the times from the gift table.
     */
    internal class GiftOrderComparator(private val orderMap: LinkedHashMap<String?, Long>) :
        Comparator<PaintingTaskBrief> {
        override fun compare(o: PaintingTaskBrief, o2: PaintingTaskBrief): Int {
            return compareValues(orderMap[o2.id], orderMap[o.id])
        }
    }

}
