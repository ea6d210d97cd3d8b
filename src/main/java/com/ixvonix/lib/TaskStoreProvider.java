package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;

public final class TaskStoreProvider extends Lambda implements Function0 {
    public static final TaskStoreProvider INSTANCE = new TaskStoreProvider();

    public TaskStoreProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        LinkedHashMap linkedHashMap = PaintingTaskRepository.taskLog;
        // Uses mode 4 and the variant-dependent LegacyConstants.storageKey.
        return PaintingTaskRepository.instance.getTaskStore(4, LegacyConstants.storageKey);
    }
}
