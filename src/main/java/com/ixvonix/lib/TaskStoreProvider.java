package com.ixvonix.lib;

import java.util.LinkedHashMap;

public final class TaskStoreProvider extends v72 implements ad1 {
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
