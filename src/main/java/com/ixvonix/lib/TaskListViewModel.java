/*
 * View model for one painting task list chosen by a key. It hands out paged task data, single
 * tasks and recommended-task data from the repository, and sends refresh requests back to it. The
 * from value changes behaviour: "gallery" sets a flag when pages load, and either "gallery" or
 * "spd" lets markRefreshed reload the list. Two Lazy holders fetch repository live data on first
 * access only.
 */
package com.ixvonix.lib;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.RecTaskBriefList;

import java.util.Map;

public final class TaskListViewModel extends AndroidViewModel {

    /**
     * Filled on first access by TaskListStateProvider; Lazy keeps that first result, so later
     * reads do not call the repository again.
     */
    public final Lazy tasksLiveData;

    public final Lazy recTasksLiveData;

    public final String taskListKey;

    public final String from;
    public final boolean includeSubtasks;
    public final boolean autoRefresh;
    public final Application application;

    public TaskListViewModel(Application appContext, String taskListKey, String from, boolean includeSubtasks, boolean autoRefresh) {
        super(appContext);
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(taskListKey, "taskListKey");
        Intrinsics.checkNotNullParameter(from, "from");

        this.application = appContext;
        this.taskListKey = taskListKey;
        this.from = from;
        this.includeSubtasks = includeSubtasks;
        this.autoRefresh = autoRefresh;
        this.tasksLiveData = LazyKt.lazy(TaskListStateProvider.INSTANCE);
        this.recTasksLiveData = LazyKt.lazy(RecTaskStateProvider.INSTANCE);
    }

    public final LiveData<Resource<PagedList<PaintingTaskBrief>>> getTaskPages() {
        // The fourth argument is true only when from equals "gallery"; from itself is also passed
        // through unchanged.
        return PaintingTaskRepository.taskListLiveData(this.taskListKey, this.includeSubtasks, this.autoRefresh, Intrinsics.areEqual(this.from, "gallery"), this.from);
    }

    // Default-argument bridge: mask bits 2, 4 and 8 select the defaults for taskKey, position and loadMore.
    public static void requestTaskRefresh(TaskListViewModel vm, String taskId, String taskKey, int position, boolean loadMore, int mask) {
        if ((mask & 2) != 0) {
            taskKey = vm.taskListKey;
        }
        // Example: mask 12 with position 5 and loadMore true gives position 0 and loadMore false,
        // while taskKey stays as passed because bit 2 is clear.
        int resolvedPosition = (mask & 4) != 0 ? 0 : position;
        boolean resolvedLoadMore = (mask & 8) != 0 ? false : loadMore;
        // The null checks run after defaults are filled in, so a null taskKey passes whenever bit
        // 2 replaces it with the view model's key.
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        Intrinsics.checkNotNullParameter(taskKey, "taskKey");
        PaintingTaskRepository.upsertTask(taskId, taskKey, false, resolvedPosition, resolvedLoadMore);
    }

    /**
     * Gets or creates the recommended-list entry for the key; the first call stores a new entry in
     * the shared map, so later calls with the same key return the same live data.
     */
    public static MutableLiveData getRecTasksLiveData(String taskListKey) {
        Map<String, RecommendTaskListResource> recTaskStates = PaintingTaskRepository.PaintingTasks.getRecTaskStates();
        RecommendTaskListResource resource = (RecommendTaskListResource) recTaskStates.get(taskListKey);
        MutableLiveData<Resource<RecTaskBriefList>> liveData;
        if (resource != null) {
            liveData = resource.taskListLiveData;
        } else {
            RecommendTaskListResource created = new RecommendTaskListResource(taskListKey);
            recTaskStates.put(taskListKey, created);
            liveData = created.taskListLiveData;
        }

        return liveData;
    }

    public final MutableLiveData<Resource<PaintingTask>> getPaintingTask(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return PaintingTaskRepository.getPaintingTaskLiveData(this.application, id);
    }

    public final void markRefreshed() {
        if (Intrinsics.areEqual(this.from, "gallery") || Intrinsics.areEqual(this.from, "spd")) {
                String taskListKey = this.taskListKey;
            Intrinsics.checkNotNullParameter(taskListKey, "taskListKey");
            // When the map holds no pager for this key, nothing is refreshed.
            PaintingTaskPager pager = PaintingTaskRepository.PaintingTasks.getTaskListStates().get(taskListKey);
            if (pager != null) {
                pager.refreshTaskList(true);
            }
        }
    }
}
