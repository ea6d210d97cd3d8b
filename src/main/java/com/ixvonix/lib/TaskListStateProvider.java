package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import java.util.LinkedHashMap;

/**
 * Supplier for tasksLiveData. Each invoke reads the repository's current task list state.
 */
public final class TaskListStateProvider extends Lambda implements NoArgFunction {

    public static final TaskListStateProvider INSTANCE = new TaskListStateProvider();

    @Override
    public final Object invoke() {
        LinkedHashMap taskLog = PaintingTaskRepository.taskLog;
        return PaintingTaskRepository.paintingTasks.getTaskListState().liveData;
    }

    public TaskListStateProvider() {
        super(0);
    }
}
