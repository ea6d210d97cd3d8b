/*
 * Keeps process-wide, keyed caches of painting-task resources and of the LiveData-backed list,
 * module, event, badge and search states that show task briefs, and coordinates refreshes among
 * them. Screens get LiveData through get-or-create methods that register a state under its key on
 * first use and return that same state on every later call. Deleting, saving or downloading a task
 * runs its storage work on TaskSchedulers.WORKER, delivers the result on the scheduler from
 * SchedulerMain.get(), and then asks the registered states that hold the task to reload. findBrief
 * scans these caches in a fixed order to find a task's brief, and new task resources are created
 * with the brief it finds. executingTaskSet lets only one delete run per task id at a time.
 */
package com.ixvonix.lib

import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleObserveOn as ObserveOnSingle
import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleEmitter
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.completable.CompletableFromCallable
import io.reactivex.internal.operators.completable.CompletableObserveOn
import android.app.Application
import android.database.Cursor
import android.text.TextUtils
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.database.entity.ExecuteState
import com.norsalix.art.model.Badge
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.EventType
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.ModuleEvent
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.PaintingTaskBriefList
import com.norsalix.art.model.PuzzleEventInfo
import com.norsalix.art.model.ResourceStatus
import com.norsalix.art.model.SimilarResource
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import kotlin.random.Random

class PaintingTaskRepository {

    companion object PaintingTasks {

        private val taskLog = mutableMapOf<String, Any>()

        /**
         * Each keyed registry below gets entries only from its get-or-create getter. The delete
         * and refresh paths read them and refresh their entries, and the delete path removes
         * entries only from paintingTasks.
         */
        val taskListStates = mutableMapOf<String, PaintingTaskPager>()
        val pagedTaskCache = mutableMapOf<String, Any>()
        val moduleStates = mutableMapOf<String, ModuleStateHolder>()
        val moduleEventStates = mutableMapOf<String, ModuleEventState>()
        val recTaskStates = mutableMapOf<String, RecommendTaskListResource>()
        val similarResultStates = mutableMapOf<Int, ListChunker>()
        /**
         * The task type of each list as the server last sent it, by list key.
         */
        val taskTypeByKey = mutableMapOf<String, Int>()

        /**
         * These lazy holders create their repository on first access. Several refresh and lookup
         * paths test isInitialized() first, so a repository nobody has opened is not created just
         * to be refreshed or searched.
         */
        val moduleTaskLazy = lazy { ModuleRepo(0) }
        private val searchResultRepoLazy = lazy { SearchResultViewModel() }
        val recommendResultLazy = lazy { SearchResultViewModel() }
        /**
         * Unlike the lazy holders around it, this view model is created as soon as the companion
         * is initialized.
         */
        val rankingTasks = RankingTaskViewModel()

        /**
         * Cached task resources by task id. deleteTask is the only place here that removes an
         * entry, and it releases the resource first.
         */
        var paintingTasks = mutableMapOf<String, PaintingTaskResource>()

        /**
         * Ids of tasks with a delete in flight. deleteTask adds the id before it starts any work
         * and removes it in every result callback.
         */
        val executingTaskSet = ExecutingTaskSet()

        val eventCacheLazy = lazy { EventCache() }
        val puzzleResourcesLazy = lazy { ResourceRepo(0) }
        val resourceLazy = lazy { ResourceRepo(1) }
        val moduleListLazy = lazy { ModuleListResource() }

        val similarLazy = lazy { FbEventRefresher() }

        val cardEventLazy = lazy {
            EventTypeHolder(EventType.CARD.type)
        }
        val puzzleEventLazy = lazy {
            EventTypeHolder(EventType.PUZZLE.type)
        }

        val newsLazy = lazy { NewsListResource() }

        var cardEventStates = mutableMapOf<String, TaskEventFlow>()
        var puzzleEventStates = mutableMapOf<String, PuzzleEventState>()
        var badgeEventStates = mutableMapOf<String, BadgeEventState>()

        var badgeStates = mutableMapOf<String, BadgeState>()
        val taskListMap = mutableMapOf<String, DailyTaskListResource>()

        val recommendTaskLazy = lazy { ModuleRepo(1) }
        val searchModuleLazy = lazy { ModuleRepo(2) }
        val rankModuleLazy = lazy { ModuleRepo(3) }

        @JvmStatic
        fun resourceRepo(): ResourceRepo {
            return resourceLazy.value
        }

        @JvmStatic
        fun createTaskResource(app: Application, id: String, brief: PaintingTaskBrief?): PaintingTaskResource = when {
            FeatureFlags2.isReaderMode() -> throw RuntimeException("Should not be here")
            FeatureFlags2.isLowMemoryMode() -> PaintingTaskResource(app, id, brief)
            FeatureFlags2.isHasPremiumPass() -> throw RuntimeException("Should not be here")
            else -> throw RuntimeException("Should not be here")
        }

        /*
         * Creates and caches the resource for the task unless one is cached already
         */
        @JvmStatic
        fun cacheTask(app: Application, taskBrief: PaintingTaskBrief) {
            val id = taskBrief.id
            if (paintingTasks[id] != null) {
                return
            }
            val resource = createTaskResource(app, id, taskBrief)
            paintingTasks[id] = resource
        }

        @JvmStatic
        fun cacheTaskById(app: Application, id: String) {
            val task = paintingTasks[id]
            if (task != null) {
                return
            }
            val resource = createTaskResource(app, id, findBrief(id))
            paintingTasks[id] = resource
        }

        @JvmStatic
        fun resetTaskLists() {
            taskListStates.values.forEach {
                it.refreshTaskList(true)
            }
        }

        @JvmStatic
        fun refreshModule(moduleKey: String) {
            moduleStates[moduleKey]?.refreshTaskList(true)
            moduleEventStates[moduleKey]?.refreshTaskList(true)
        }

        /**
         * A saved picture's progress reaches the loaded events that count it from their pictures
         * (card, puzzle, badge, module event), as a delete's does; the list events count at the finish screen.
         */
        @JvmStatic
        fun onTaskSaved(taskId: String) {
            // Only states whose loaded data contains the task reload, and they reload with false.
            // A delete refreshes these same event states with true.
            listOf(cardEventStates, puzzleEventStates, badgeEventStates, moduleEventStates).flatMap { it.values }
                .filter { it.containsTask(taskId) }.forEach { it.refreshTaskList(false) }
        }

        @JvmStatic
        fun refreshAll() {
            // Only repositories that already exist are refreshed. Calling the accessors without
            // these checks would create them.
            if (searchModuleLazy.isInitialized()) {
                searchModule().refresh()
            }
            if (moduleTaskLazy.isInitialized()) {
                moduleTaskRepo().refresh()
            }
            if (recommendTaskLazy.isInitialized()) {
                recommendModule().refresh()
            }
            if (rankModuleLazy.isInitialized()) {
                rankModule().refresh()
            }
        }

        @JvmStatic
        fun refreshRankModule() {
            if (rankModuleLazy.isInitialized()) {
                rankModule().refresh()
            }
        }

        @JvmStatic
        fun refreshResources(dataSaving: Boolean) {
            // Unlike refreshAll, this calls the accessors directly, so both resource repositories
            // are created if they do not exist yet.
            puzzleResourceRepo().refreshTaskList(dataSaving)
            resourceRepo().refreshTaskList(dataSaving)
        }

        @JvmStatic
        fun upsertModuleTasks(moduleId: String, taskIds: ArrayList<String>) {
            // Fire-and-forget: the callable runs on the worker scheduler, TaskUpsertObserver gets
            // the outcome on the main scheduler, and no Disposable is returned to the caller.
            val action = MultiCallback(1, moduleId, taskIds)
            val completable = CompletableFromCallable(action).subscribeOn(TaskSchedulers.WORKER)
            val mainThread = SchedulerMain.get()
            CompletableObserveOn(completable, mainThread).subscribe(TaskUpsertObserver())
        }

        @JvmStatic
        fun upsertTask(taskId: String, taskListKey: String, delete: Boolean, type: Int, isFreeTask: Boolean) {
            // The same pipeline as upsertModuleTasks, for a single task. All five arguments go
            // unchanged to UpsertTaskCallable.
            val action = UpsertTaskCallable(taskId, taskListKey, delete, type, isFreeTask)
            val completable = CompletableFromCallable(action).subscribeOn(TaskSchedulers.WORKER)
            val mainThread = SchedulerMain.get()
            CompletableObserveOn(completable, mainThread).subscribe(TaskUpsertObserver())
        }

        /**
         * Delete the painting task
         *
         * @param taskId the id of the task
         * @param removeTask whether the cached task resource is released and dropped afterwards
         * @param deleteFiles whether the resource state is deleted instead of being reset
         * @param callback receives the result of the deletion
         * @return false if the task is in processing or has no cached resource, true otherwise
         */
        @MainThread
        @JvmStatic
        fun deleteTask(
            taskId: String,
            removeTask: Boolean,
            deleteFiles: Boolean,
            callback: DeleteCallback?,
        ): Boolean {
            AppLogger.info("PaintingTaskManager", "deleteTask: $taskId")
            // An id already in the set makes this call return false at once, so two deletes of the
            // same task never overlap. Because callbacks run before the id leaves the set, a
            // delete started from inside a callback for the same id is refused.
            val processing = executingTaskSet
            if (processing.contains(taskId)) {
                AppLogger.warn("PaintingTaskManager", "deleteTask: cancel, the task is in processing")
                return false
            }

            val task = paintingTasks[taskId]
            // The id is marked before the branch, so both paths hold it while their work is
            // pending, and each result callback clears it.
            processing.add(taskId)
            if (task == null) {
                val source = object : SingleOnSubscribe<Boolean> {
                    override fun subscribe(emitter: SingleEmitter<Boolean>) {
                        // The execute state is deleted before the premium check. When that check
                        // throws, SingleCreate routes the exception to onError, so the execute
                        // state is already gone, the resource state is untouched, and the callback
                        // gets false.
                        PaintingTaskHelper.deleteExecuteState(taskId)
                        if (FeatureFlags2.isHasPremiumPass()) {
                            throw RuntimeException("Should not be here")
                        }
                        if (deleteFiles) {
                            PaintingTaskHelper.deleteResourceState(taskId)
                        } else {
                            PaintingTaskHelper.updateResourceStatus(taskId, ResourceStatus.None)
                        }
                        val success = false
                        // This branch always reports false to the callback, even when the stored
                        // state was deleted. The method also returns false for this branch.
                        emitter.onSuccess(success)
                    }
                }
                val single = SingleCreate(source).subscribeOn(TaskSchedulers.WORKER)
                val mainThread = SchedulerMain.get()
                ObserveOnSingle(single, mainThread).subscribe(object : SingleObserver<Boolean> {
                    override fun onError(e: Throwable) {
                        AppLogger.warn("PaintingTaskManager", "deleteTask ${e.message}")
                        processing.remove(taskId)
                        callback?.onResult(false)
                    }

                    override fun onSuccess(success: Boolean) {
                        processing.remove(taskId)
                        callback?.onResult(success)
                    }

                    // The Disposable is not kept, so this deletion cannot be cancelled once it
                    // starts.
                    override fun onSubscribe(disposable: Disposable) {
                    }
                })
                return false
            }

            val onDeleteTaskResult: DeleteResultCallback<Boolean> =
                object : DeleteResultCallback<Boolean>() {
                    // On failure the callback gets false, and if removeTask is set the cached
                    // resource is released and dropped anyway. No list is refreshed.
                    override fun onError(e: Throwable) {
                        callback?.onResult(false)
                        processing.remove(taskId)
                        if (removeTask) {
                            task.release()
                            paintingTasks.remove(taskId)
                        }
                    }

                    override fun onSuccess(success: Boolean) {
                        // The callback runs first, while the id is still in executingTaskSet. Then
                        // each registered state that reports holding the task reloads. Pagers,
                        // recommend lists, daily lists and module states reload with false.
                        // Similar results and event states reload with true.
                        callback?.onResult(success)
                        taskListStates.values.forEach {
                            if (it.containsTask(taskId)) {
                                it.refreshTaskList(false)
                            }
                        }
                        recTaskStates.values.forEach {
                            if (it.isTaskInList(taskId)) {
                                it.refreshTaskList(false)
                            }
                        }
                        similarResultStates.values.forEach {
                            if (it.containsId(taskId)) {
                                it.refreshSimilarList(true)
                            }
                        }
                        taskListMap.values.forEach {
                            if (it.containsTask(taskId)) {
                                it.refreshTaskList(false)
                            }
                        }
                        moduleStates.values.forEach {
                            if (it.containsTask(taskId)) {
                                it.refreshTaskList(false)
                            }
                        }
                        moduleEventStates.values.forEach {
                            if (it.containsTask(taskId)) {
                                it.refreshTaskList(true)
                            }
                        }
                        cardEventStates.values.forEach {
                            if (it.containsTask(taskId)) {
                                it.refreshTaskList(true)
                            }
                        }
                        puzzleEventStates.values.forEach {
                            if (it.containsTask(taskId)) {
                                it.refreshTaskList(true)
                            }
                        }
                        badgeEventStates.values.forEach {
                            if (it.containsTask(taskId)) {
                                it.refreshTaskList(true)
                            }
                        }
                        // Every badge state reloads with true, whether or not it contains the
                        // task.
                        badgeStates.values.forEach {
                            it.refreshTaskList(true)
                        }
                        // Each lazy repository is checked only if it already exists, so deleting a
                        // task never creates one.
                        if (moduleTaskLazy.isInitialized() && moduleTaskRepo().containsTask(taskId)) {
                            moduleTaskRepo().refresh()
                        }
                        if (recommendTaskLazy.isInitialized() && recommendModule().containsTask(taskId)) {
                            recommendModule().refresh()
                        }
                        if (searchModuleLazy.isInitialized() && searchModule().containsTask(taskId)) {
                            searchModule().refresh()
                        }
                        if (rankModuleLazy.isInitialized() && rankModule().containsTask(taskId)) {
                            rankModule().refresh()
                        }
                        if (eventCacheLazy.isInitialized() && eventCache().containsTask(taskId)) {
                            eventCache().refreshTaskList(false)
                        }
                        if (puzzleResourcesLazy.isInitialized() && puzzleResourceRepo().containsTask(taskId)) {
                            puzzleResourceRepo().refreshTaskList(false)
                        }
                        if (resourceLazy.isInitialized() && resourceRepo().containsTask(taskId)) {
                            resourceRepo().refreshTaskList(false)
                        }

                        moduleStates.values.forEach {
                            if (it.containsTask(taskId)) {
                                it.refreshTaskList(true)
                            }
                        }

                        if (moduleListLazy.isInitialized() && moduleListRepo().containsItem(taskId)) {
                            moduleListRepo().refreshTaskList(true)
                        }
                        if (rankingTasks.containsTask(taskId)) {
                            rankingTasks.loadRankingTasks("", true)
                        }
                        // Unlike the checks above, these two calls create the search and recommend
                        // view models if they do not exist yet.
                        searchResultRepo().retryLast()
                        recommendResultRepo().retryLast()
                        // The resource is released and dropped only after all the refreshes, so
                        // while they run, findBrief still finds the brief through paintingTasks.
                        if (removeTask) {
                            task.release()
                            paintingTasks.remove(taskId)
                        }
                        processing.remove(taskId)
                    }
                }

            // With an empty task id no worker work runs. onSuccess(false) is called right away, so
            // the callback gets false, every matching list still refreshes, the resource is
            // dropped if removeTask is set, and the method returns true.
            if (TextUtils.isEmpty(task.taskId)) {
                onDeleteTaskResult.onSuccess(false)
            } else {
                val animDisposable = task.animDisposable
                if (animDisposable != null && !animDisposable.isDisposed()) {
                    animDisposable.dispose()
                }

                // The value is taken before LOADING is posted, so DeleteTaskObserver gets the
                // task's state from before the delete. Setting value here needs the main thread,
                // as MutableLiveData.setValue requires.
                val oldValue = task.taskLiveData.value
                task.taskLiveData.value = Resource(LoadStatus.LOADING, null, null)
                // PaintingTaskDeleter runs on the worker and gets deleteFiles. DeleteTaskObserver
                // gets its result on the main scheduler and passes it on to onDeleteTaskResult.
                val single = SingleCreate(PaintingTaskDeleter(task, deleteFiles)).subscribeOn(TaskSchedulers.WORKER)
                val mainThread = SchedulerMain.get()
                ObserveOnSingle(single, mainThread).subscribe(DeleteTaskObserver(task, oldValue, onDeleteTaskResult))
            }
            return true
        }

        /*
         * Notify the painting task manager that the file for the task
         * has been downloaded. The result of the operation may be success
         * or error which can be retrieved via the livedata returned from
         * [getPaintingTaskLiveData]
         */
        @JvmStatic
        fun onDownloadComplete(taskId: String) {
            AppLogger.info("PaintingTaskManager", "downloadComplete, taskId: $taskId")
            // This throws when the premium flag is on, before the cache is read.
            checkTaskId(taskId)
            val t = paintingTasks[taskId]
            // A download for a task with no cached resource is ignored, and no LiveData is
            // updated.
            if (t == null) {
                return
            }
            AppLogger.info(
                "PaintingTaskResource",
                "handleTaskResourceDownloadResult, id: " + t.taskId
            )

            // The progress is posted before the id is checked, so a task whose id turns out empty
            // still shows 90 before the ERROR value.
            t.postProgress(90)
            if (TextUtils.isEmpty(t.taskId)) {
                // Uses setValue, so this method must run on the main thread, like deleteTask.
                t.taskLiveData.value =
                    Resource(LoadStatus.ERROR, null, "Invalid data")

                // Report the non-fatal exception for the configured percentage of cases
                val e = RuntimeException("handleTaskResourceDownloadResult invalid data: id is empty")
                val manager = FirebaseRemoteConfigManager.getInstance()
                // The cast needs a Long default to be registered under this key. The remote value
                // falls back to that default.
                val ratio = manager.getLong(
                    manager.defaultValues["non_fatal_report_ratio"] as Long,
                    "non_fatal_report_ratio"
                )
                // A ratio of zero or less counts as 100. nextInt(0, 100) returns 0 to 99, so 100
                // or more always reports. A ratio of 30 reports when the draw is 0 to 29, which is
                // 30 of the 100 possible values.
                if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                return
            }
            val loadDisposable = t.loadDisposable
            // Any load still running from an earlier call is disposed first, so only the new
            // subscription's TaskResourceObserver updates this task.
            if (loadDisposable != null && !loadDisposable.isDisposed()) {
                loadDisposable.dispose()
            }
            t.taskLiveData.value = Resource(LoadStatus.LOADING, null, null)
            // PaintingTaskResourceSubscriber does its work on the worker, and TaskResourceObserver
            // gets the result on the main scheduler.
            Single.create(PaintingTaskResourceSubscriber(t)).subscribeOn(TaskSchedulers.WORKER)
                .observeOn(SchedulerMain.get()).subscribe(TaskResourceObserver(t))
        }

        @JvmStatic
        fun badgeLiveData(badgeId: String): MutableLiveData<Resource<Badge>> {
            // Get-or-create: the first call for a badge id registers a BadgeState, and every later
            // call returns that state's LiveData, so all observers share one object. Badge states
            // are refreshed on every successful delete.
            badgeStates[badgeId]?.let {
                return it.liveData
            }
            val badgeState = BadgeState(badgeId)
            badgeStates[badgeId] = badgeState
            return badgeState.liveData
        }

        @JvmStatic
        fun badgeEventLiveData(key: String): MutableLiveData<Resource<BadgeEventInfo>> {
            // The same get-or-create rule, keyed by event key. The state is then refreshed by
            // onTaskSaved and by deletes that touch its tasks.
            badgeEventStates[key]?.let {
                return it.liveData
            }
            val badgeEventState = BadgeEventState(key)
            badgeEventStates[key] = badgeEventState
            return badgeEventState.liveData
        }

        @JvmStatic
        fun cardEventLiveData(key: String): MutableLiveData<Resource<CardEventInfo>> {
            // The same get-or-create rule. The key's TaskEventFlow is the state that onTaskSaved
            // and deleteTask refresh.
            cardEventStates[key]?.let {
                return it.liveData
            }
            val eventState = TaskEventFlow(key)
            cardEventStates[key] = eventState
            return eventState.liveData
        }

        @JvmStatic
        fun eventCache(): EventCache {
            return eventCacheLazy.value
        }

        @JvmStatic
        fun taskListMapLiveData(taskListKey: String): MutableLiveData<Resource<PaintingTaskBriefList>> {
            // Get-or-create: return@let hands back an existing DailyTaskListResource. Otherwise a
            // new one is stored under the key first and then returned.
            val taskListWrapper = taskListMap.let {
                val taskListWrapper = it[taskListKey]
                if (taskListWrapper != null) {
                    return@let taskListWrapper
                }
                val value = DailyTaskListResource(taskListKey)
                it[taskListKey] = value
                value
            }
            return taskListWrapper.taskListLiveData
        }

        @WorkerThread
        @JvmStatic
        fun countFinishedTasks(taskListKey: String): Int {
            val dao = AppDatabaseHolder.getInstance().moduleThemeDao()
            // Reads at most the first row whose id equals the key. If no row matches, moduleTheme
            // stays null and the method returns 0.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM module_theme_info WHERE id = ?", 1)
            query.bindString(1, taskListKey)
            // The read runs synchronously inside a transaction, which is why the method is marked
            // @WorkerThread.
            dao.database.assertNotSuspendingTransaction()
            dao.database.beginTransaction()
            var count = 0
            var moduleTheme: ModuleThemeInfo? = null
            try {
                val cursor: Cursor = query(dao.database, query, false, null)
                try {
                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val taskIdListIndex = getColumnIndexOrThrow(cursor, "task_id_list")
                    if (cursor.moveToFirst()) {
                        val id = if (cursor.isNull(idIndex)) null else cursor.getString(idIndex)
                        val taskIdList = if (cursor.isNull(taskIdListIndex)) null else cursor.getString(taskIdListIndex)
                        moduleTheme = ModuleThemeInfo(id, taskIdList)
                    }
                    // The transaction is marked successful only after the row has been read. An
                    // exception before this point leaves it unmarked, and endTransaction then
                    // rolls it back.
                    dao.database.setTransactionSuccessful()
                } finally {
                    cursor.close()
                    // release() hands the RoomSQLiteQuery back to Room's pool, so it must not be
                    // used after this.
                    query.release()
                }
            } finally {
                dao.database.endTransaction()
            }
            val theme = moduleTheme
            if (theme != null) {
                val taskIds = theme.getTaskIds()
                if (taskIds.isNotEmpty()) {
                    // This throws when the premium flag is on, but only for a theme with a
                    // non-empty task list. An empty or missing list returns 0 first.
                    if (FeatureFlags2.isHasPremiumPass()) {
                        throw RuntimeException("Should not be here")
                    }
                    val executeStateList =
                        PaintingTaskHelper.getExecuteStatesByStatus(ExecuteStatus.Done)
                    val doneTaskIds = executeStateList.map { (it as ExecuteState).id }
                    // Every matching pair is counted
                    for (id in taskIds) {
                        // For example, task ids [a, b, a] with done ids [a] count 2, and task ids
                        // [a] with done ids [a, a] also count 2.
                        for (doneTaskId in doneTaskIds) {
                            if (doneTaskId == id) {
                                count++
                            }
                        }
                    }
                }
            }
            return count
        }

        @JvmStatic
        fun searchModule(): ModuleRepo {
            return searchModuleLazy.value
        }

        @JvmStatic
        fun recommendModule(): ModuleRepo {
            return recommendTaskLazy.value
        }

        @JvmStatic
        fun recommendResultRepo(): SearchResultViewModel {
            return recommendResultLazy.value
        }

        @JvmStatic
        fun moduleTaskRepo(): ModuleRepo {
            return moduleTaskLazy.value
        }

        @JvmStatic
        fun rankModule(): ModuleRepo {
            return rankModuleLazy.value
        }

        @JvmStatic
        fun checkTaskId(taskId: String) {
            if (FeatureFlags2.isHasPremiumPass()) {
                throw RuntimeException("Should not be here")
            }
        }

        @JvmStatic
        fun moduleLiveData(
            type: Int,
            moduleKey: String,
        ): MutableLiveData<Resource<PagedList<PaintingTaskBrief>>> {
            // Get-or-create: type is used only when the state is first created. A later call with
            // another type returns the existing holder unchanged.
            val moduleView = moduleStates[moduleKey]
            if (moduleView != null) {
                return moduleView.liveData
            }
            val moduleView1 = ModuleStateHolder(moduleKey, type)
            moduleStates[moduleKey] = moduleView1
            return moduleView1.liveData
        }

        @JvmStatic
        fun moduleListRepo(): ModuleListResource {
            return moduleListLazy.value
        }

        @JvmStatic
        fun newsRepo(): NewsListResource {
            return newsLazy.value
        }

        /*
         * Get the painting task, has a initial state
         *
         * @param taskId the id of the painting task
         * @return an livedata for the painting task
         */
        @JvmStatic
        fun getPaintingTaskLiveData(app: Application, taskId: String): MutableLiveData<Resource<PaintingTask>> {
            checkTaskId(taskId)

            val cacheTaskResource = paintingTasks[taskId]
            AppLogger.info("PaintingTaskManager", "getPaintingTask, cacheTaskResource: $cacheTaskResource  | null")

            // Each branch with a cached resource calls handleTaskResource once and returns the
            // same cached LiveData. A newly created resource is returned without that call.
            if (cacheTaskResource != null) {
                if (FeatureFlags2.isHasPremiumPass()) {
                    if (FeatureFlags2.isFastPath()) {
                        cacheTaskResource.handleTaskResource()
                        return cacheTaskResource.taskLiveData
                    }
                    cacheTaskResource.handleTaskResource()
                } else {
                    cacheTaskResource.handleTaskResource()
                }
                return cacheTaskResource.taskLiveData
            }

            // createTaskResource can throw here. If it does, nothing is stored for the id.
            val taskResource = createTaskResource(app, taskId, findBrief(taskId))
            paintingTasks[taskId] = taskResource
            return taskResource.taskLiveData
        }

        @JvmStatic
        fun findBrief(id: String): PaintingTaskBrief? {
            // The search stops at the first match. The cached resource's brief comes first, then
            // the sources below in order. The registry maps keep insertion order, so among states
            // of one kind, the earliest registered wins.
            if (paintingTasks[id]?.brief != null) {
                return paintingTasks[id]?.brief
            }
            if (FeatureFlags.isNewsModuleOn) {
                newsRepo().liveData.value?.data?.let { news ->
                    val newsInfo = news.find { (it.paintingTaskBrief?.id ?: "") == id }?.paintingTaskBrief
                    if (newsInfo != null) {
                        return newsInfo
                    }
                }
            }

            val todayTasks = moduleStates[LegacyConstants.storageKey]?.liveData?.value?.data
            // The last-task fallback is checked only when the module stored under
            // LegacyConstants.storageKey has loaded data. Without that data it is skipped even if
            // the id matches.
            if (todayTasks != null) {
                todayTasks.forEach {
                    if (it.id == id) {
                        return it
                    }
                }
                val lastTask = PaintingTaskState.lastTask
                if (lastTask != null && lastTask.id == id) {
                    return PaintingTaskState.lastTask
                }
            }

            // The search results, then the recommend results, are scanned, searchList before
            // recList. These accessors create the view models if they do not exist yet.
            searchResultRepo().resultLiveData.value?.data?.let {
                val find = it.searchList.find { it.id == id }
                if (find != null) {
                    return find
                }
                val find2 = it.recList.find { it.id == id }
                if (find2 != null) {
                    return find2
                }
            }
            recommendResultRepo().resultLiveData.value?.data?.let {
                val find = it.searchList.find { it.id == id }
                if (find != null) {
                    return find
                }
                val find2 = it.recList.find { it.id == id }
                if (find2 != null) {
                    return find2
                }
            }

            // Lazy module repositories are searched only if they already exist, so a lookup never
            // creates one.
            if (moduleTaskLazy.isInitialized()) {
                moduleTaskRepo().liveData.value?.data?.let {
                    val find = it.fullList?.find { it.id == id }
                    if (find != null) {
                        return find
                    }
                }
            }
            taskListStates.values.forEach { task ->
                task.resultLiveData.value?.data?.let {
                    it.forEach {
                        if (it.id == id) {
                            return it
                        }
                    }
                }
            }
            cardEventStates.values.forEach { task ->
                task.liveData.value?.data?.let {
                    it.resList?.forEach {
                        if (it.id == id) {
                            return it
                        }
                    }
                }
            }
            puzzleEventStates.values.forEach { task ->
                task.liveData.value?.data?.let {
                    it.resList?.forEach {
                        if (it.id == id) {
                            return it
                        }
                    }
                }
            }
            badgeEventStates.values.forEach { task ->
                task.liveData.value?.data?.let {
                    it.resList?.forEach {
                        if (it.id == id) {
                            return it
                        }
                    }
                }
            }
            badgeStates.values.forEach { task ->
                task.liveData.value?.data?.let {
                    it.resList?.forEach {
                        if (it.id == id) {
                            return it
                        }
                    }
                }
            }
            taskListMap.values.forEach { task ->
                task.taskListLiveData.value?.data?.let {
                    it.fullList?.forEach {
                        if (it.id == id) {
                            return it
                        }
                    }
                }
            }
            if (moduleListLazy.isInitialized()) {
                moduleListRepo().moduleListLiveData.value?.data?.let {
                    it.modulesList?.forEach { module ->
                        module.items.forEach {
                            if (it.id == id) {
                                return it
                            }
                        }
                    }
                }
            }
            moduleStates.values.forEach { task ->
                task.liveData.value?.data?.let {
                    it.forEach {
                        if (it.id == id) {
                            return it
                        }
                    }
                }
            }
            moduleEventStates.values.forEach { task ->
                task.liveData.value?.data?.let {
                    it.groupList?.forEach { g ->
                        g.coloringList?.forEach {
                            if (it.id == id) {
                                return it
                            }
                        }
                    }
                }
            }

            recTaskStates.values.forEach { task ->
                task.taskListLiveData.value?.data?.let {
                    it.fullList?.forEach {
                        if (it.id == id) {
                            return it
                        }
                    }
                }
            }

            similarResultStates.values.forEach { task ->
                task.liveData.value?.data?.let {
                    it.resultList?.forEach {
                        if (it.id == id) {
                            return it
                        }
                    }
                }
            }

            // Only the ranking currently selected by currentRankingKey is searched. Other cached
            // rankings are not.
            rankingTasks.rankingCache[rankingTasks.currentRankingKey]?.let {
                it.resources?.forEach {
                    if (it.id == id) {
                        return it
                    }
                }
            }

            // The last step is the puzzle and general resource repositories. Null means no cached
            // source holds the id.
            val cachedBrief = findCachedBrief(id)
            if (cachedBrief != null) {
                return cachedBrief
            }
            return null
        }

        /**
         * Get the painting task list for the given key, creating its pager on first use
         *
         * @param taskListKey the key of the task list, can be module id
         * @return an livedata for the a list of painting tasks
         */
        @JvmStatic
        fun taskListLiveData(
            taskListKey: String,
            featureOfDay: Boolean,
            searchResult: Boolean,
            executed: Boolean,
            from: String
        ): MutableLiveData<Resource<PagedList<PaintingTaskBrief>>> {
            // Get-or-create: the four flags and from apply only when the pager is first made.
            // Later calls with the same key return the existing pager whatever flags they pass.
            val p = taskListStates[taskListKey]
            if (p != null) {
                return p.resultLiveData
            }
            val value = PaintingTaskPager(taskListKey, featureOfDay, searchResult, executed, from)
            taskListStates[taskListKey] = value
            return value.resultLiveData
        }

        @JvmStatic
        fun taskListLiveData(taskListKey: String): MutableLiveData<Resource<PagedList<PaintingTaskBrief>>> {
            // Passes false for every flag and an empty from. It has those flags only if this call
            // is the one that creates the pager.
            return taskListLiveData(taskListKey, false, false, false, "")
        }

        @JvmStatic
        fun puzzleEventLiveData(key: String): MutableLiveData<Resource<PuzzleEventInfo>> {
            // The same get-or-create rule, for puzzle events.
            val puzzleEventState = puzzleEventStates[key]
            if (puzzleEventState != null) {
                return puzzleEventState.liveData
            }
            val puzzleEventState1 = PuzzleEventState(key)
            puzzleEventStates[key] = puzzleEventState1
            return puzzleEventState1.liveData
        }

        @JvmStatic
        fun searchResultRepo(): SearchResultViewModel {
            return searchResultRepoLazy.value
        }

        @JvmStatic
        fun similarResultLiveData(taskId: Int): MutableLiveData<Resource<SimilarResource>> {
            // The bare return statements inside run exit the whole method, so the value of run is
            // never used. A new ListChunker is stored under the numeric task id.
            return similarResultStates.run {
                val state = get(taskId)
                if (state != null) {
                    return state.liveData
                }
                val state1 = ListChunker(taskId)
                put(taskId, state1)
                return state1.liveData
            }
        }

        @JvmStatic
        fun puzzleResourceRepo(): ResourceRepo {
            return puzzleResourcesLazy.value
        }

        @JvmStatic
        fun findCachedBrief(id: String): PaintingTaskBrief? {
            if (puzzleResourcesLazy.isInitialized()) {
                // Only a result in SUCCESS state is searched, so a repository that is loading or
                // failed yields nothing even if it still holds old data.
                puzzleResourceRepo().liveData.value
                    ?.takeIf { it.status == LoadStatus.SUCCESS }
                    ?.data
                    ?.forEach {
                        if (it.id == id) {
                            return it
                        }
                    }
            }
            // The puzzle repository is searched before the general one, so if both hold the id,
            // the puzzle brief is returned.
            if (resourceLazy.isInitialized()) {
                resourceRepo().liveData.value
                    ?.takeIf { it.status == LoadStatus.SUCCESS }
                    ?.data
                    ?.forEach {
                        if (it.id == id) {
                            return it
                        }
                    }
            }
            return null
        }

        @JvmStatic
        fun moduleEventLiveData(key: String): MutableLiveData<Resource<ModuleEvent>> {
            // The same get-or-create rule. The stored ModuleEventState is also what refreshModule,
            // onTaskSaved and deleteTask refresh.
            val moduleEventView = moduleEventStates[key]
            if (moduleEventView != null) {
                return moduleEventView.liveData
            }
            val moduleEventView1 = ModuleEventState(key)
            moduleEventStates[key] = moduleEventView1
            return moduleEventView1.liveData
        }
    }

    /**
     * deleteTask calls onResult on the main scheduler. It gets false when the worker step fails,
     * when no resource was cached, or when the task id was empty.
     */
    interface DeleteCallback {
        fun onResult(success: Boolean)
    }
}
