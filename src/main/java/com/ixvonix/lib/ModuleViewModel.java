package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.ModuleEvent;

import java.util.LinkedHashMap;

public final class ModuleViewModel extends AndroidViewModel {
    public final Application application;
    public final String moduleKey;
    public final Lazy moduleEvents;

    public ModuleViewModel(Application application, String moduleKey) {
        super(application);
        Intrinsics.f(application, "appContext");
        Intrinsics.f(moduleKey, "moduleKey");

        this.application = application;
        this.moduleKey = moduleKey;
        // Looks up the module's event state, creating and registering it on first use.
        moduleEvents = LazyKt.lazy(() -> {
            String key = this.moduleKey;
            Intrinsics.f(key, "moduleKey");
            LinkedHashMap moduleEventStates = PaintingTaskManager.moduleEventStates;
            ModuleEventState moduleEventState = (ModuleEventState) moduleEventStates.get(key);
            MutableLiveData<Resource<ModuleEvent>> events;
            if (moduleEventState != null) {
                events = moduleEventState.events;
            } else {
                // Registering the new state under the key lets later lookups, including
                // refreshModuleEvents, find it.
                ModuleEventState newState = new ModuleEventState(key);
                moduleEventStates.put(key, newState);
                events = newState.events;
            }
            return events;
        });
    }

    public static void selectTask(ModuleViewModel viewModel, String taskId) {
        String moduleKey = viewModel.moduleKey;
        Intrinsics.f(taskId, "taskId");
        Intrinsics.f(moduleKey, "taskKey");
        PaintingTaskManager.taskStore.selectTask(taskId, moduleKey, true, 0, false);
    }

    public final void refreshModuleEvents() {
        String moduleKey = this.moduleKey;
        Intrinsics.f(moduleKey, "moduleKey");
        ModuleEventState moduleEventState = (ModuleEventState) PaintingTaskManager.moduleEventStates.get(moduleKey);
        // Does nothing until a state exists for this key, for example before moduleEvents has
        // first been read.
        if (moduleEventState != null) {
            moduleEventState.refresh(true);
        }
    }
}
