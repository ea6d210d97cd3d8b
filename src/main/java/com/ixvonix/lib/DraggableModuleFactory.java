package com.ixvonix.lib;

public interface DraggableModuleFactory {

     /**
      * Rejects a null adapter before wrapping it in a new DragModule.
      */
     static DragModule create(TaskListAdapter baseQuickAdapter) {
        NullCheck.checkParameter(baseQuickAdapter, "baseQuickAdapter");
        return new DragModule(baseQuickAdapter);
    }

}
