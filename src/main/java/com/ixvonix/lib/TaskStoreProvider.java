/*
 * Supplies the task list store for LegacyConstants, built through PaintingTaskRepository on each
 * invoke and cached by SynchronizedLazy.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TaskStoreProvider extends Lambda implements NoArgFunction {
    public static final TaskStoreProvider INSTANCE = new TaskStoreProvider();

    public TaskStoreProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // The list holder of the variant-dependent LegacyConstants.storageKey.
        return PaintingTaskRepository.taskListMapLiveData(LegacyConstants.storageKey);
    }
}
