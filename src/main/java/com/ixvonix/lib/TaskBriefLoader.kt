package com.ixvonix.lib

import com.norsalix.art.model.PaintingTaskBrief
import java.util.concurrent.Callable

/** Finds the brief of taskId among the loaded lists; fails when no list holds it. */
class TaskBriefLoader(private val taskId: String) : Callable<PaintingTaskBrief> {
    override fun call(): PaintingTaskBrief =
        PaintingTaskRepository.findBrief(taskId) ?: throw NoSuchElementException("no brief for $taskId")
}
