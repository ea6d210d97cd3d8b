package com.ixvonix.lib

import com.norsalix.art.model.ModuleEvent
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager

/**
 * The groups of the module event (theme) under key, with their pictures' progress.
 */
class ModuleEventState(val key: String) : TaskListHolder<ModuleEvent, ModuleEvent>("ModuleEventState") {
    init {
        refreshTaskList(true)
    }

    override fun request() = RequestManager.getCommonApi().getModuleEvent(key)

    override fun unwrap(result: ModuleEvent): ModuleEvent? = result

    override fun tasks(data: ModuleEvent): List<PaintingTaskBrief>? = data.groupList.flatMap { it.coloringList.orEmpty() }
}
