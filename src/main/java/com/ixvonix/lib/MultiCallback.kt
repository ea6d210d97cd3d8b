package com.ixvonix.lib

import com.norsalix.art.model.PaintingTaskBriefList
import java.util.concurrent.Callable

/**
 * Worker-thread jobs of the task lists, chosen by kind: 1 stores the ids of a module's pictures
 * (first: module id, second: the ids), 2 gives the pictures of a daily list their stored progress
 * (first: the list).
 */
class MultiCallback(private val kind: Int, private val first: Any, private val second: Any?) : Callable<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun call() {
        when (kind) {
            1 -> AppDatabaseHolder.getInstance().moduleThemeDao()
                .insert(ModuleThemeInfo(first as String, (second as List<String>).joinToString(",")))
            2 -> TaskListHolder.attachProgress((first as PaintingTaskBriefList).fullList)
        }
    }
}
