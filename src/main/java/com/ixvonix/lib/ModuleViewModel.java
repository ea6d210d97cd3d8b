/*
 * A view model tied to one module key that hands out the module's LiveData lists from
 * PaintingTaskRepository and forwards select and refresh requests to it. The key set in the
 * constructor is the only link between this object and the repository's per-module state; every
 * getter and action passes or looks up moduleKey. Refresh calls act only on a pager, holder or
 * event state already registered under that key, and do nothing otherwise.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class ModuleViewModel extends AndroidViewModel {
    public final Application application;
    public final String moduleKey;
    /**
     * Held lazily so the repository lookup, and the registration it may cause, happens on first
     * access rather than at construction.
     */
    public final Lazy moduleEvents;

    public ModuleViewModel(Application application, String moduleKey) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "appContext");
        Intrinsics.checkNotNullParameter(moduleKey, "moduleKey");

        this.application = application;
        this.moduleKey = moduleKey;
        // Looks up the module's event state, creating and registering it on first use.
        moduleEvents = LazyKt.lazy(() -> PaintingTaskRepository.moduleEventLiveData(this.moduleKey));
    }

    public static void selectTask(ModuleViewModel viewModel, String taskId) {
        String moduleKey = viewModel.moduleKey;
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        Intrinsics.checkNotNullParameter(moduleKey, "taskKey");
        PaintingTaskRepository.upsertTask(taskId, moduleKey, true, 0, false);
    }

    /** The module's pictures, paged. */
    public final LiveData<Resource<PagedList<PaintingTaskBrief>>> getTaskList() {
        return PaintingTaskRepository.moduleLiveData(0, moduleKey);
    }

    /** A theme's pictures: the task list of the theme's key. */
    public final LiveData<Resource<PagedList<PaintingTaskBrief>>> getThemeTaskList() {
        return PaintingTaskRepository.taskListLiveData(moduleKey);
    }

    /** Loads the theme's (theme) or the module's pictures again. */
    public final void refresh(boolean theme) {
        // true refreshes the theme pager in the task-list states, false the module holder in the
        // module states; a key with no entry in the chosen map makes the call a no-op.
        if (theme) {
            PaintingTaskPager pager = PaintingTaskRepository.PaintingTasks.getTaskListStates().get(moduleKey);
            if (pager != null) {
                pager.refreshTaskList(true);
            }
        } else {
            ModuleStateHolder holder = PaintingTaskRepository.PaintingTasks.getModuleStates().get(moduleKey);
            if (holder != null) {
                holder.refreshTaskList(true);
            }
        }
    }

    /**
     * Per the note on moduleEvents, the event state is created on first use, so before
     * moduleEvents is read there may be nothing registered here and the call does nothing.
     */
    public final void refreshModuleEvents() {
        String moduleKey = this.moduleKey;
        Intrinsics.checkNotNullParameter(moduleKey, "moduleKey");
        ModuleEventState moduleEventState = PaintingTaskRepository.PaintingTasks.getModuleEventStates().get(moduleKey);
        if (moduleEventState != null) {
            moduleEventState.refreshTaskList(true);
        }
    }
}
