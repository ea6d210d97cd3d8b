/*
 * Creates a drag module bound to the given task list adapter, rejecting a null adapter first.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public interface DraggableModuleFactory {

     static DragModule create(TaskListAdapter baseQuickAdapter) {
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "baseQuickAdapter");
        return new DragModule(baseQuickAdapter);
    }

}
