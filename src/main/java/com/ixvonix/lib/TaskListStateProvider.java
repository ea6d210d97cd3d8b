/*
 * Shared zero-argument function that returns the live data of the repository's module task repo
 * each time it is invoked.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;

public final class TaskListStateProvider extends Lambda implements NoArgFunction {

    public static final TaskListStateProvider INSTANCE = new TaskListStateProvider();

    @Override
    public final Object invoke() {
        return PaintingTaskRepository.moduleTaskRepo().getLiveData();
    }

    public TaskListStateProvider() {
        super(0);
    }
}
