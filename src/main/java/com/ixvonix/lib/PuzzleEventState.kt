package com.ixvonix.lib

import com.norsalix.art.model.PuzzleEventInfo
import com.norsalix.art.model.PuzzleEventResponse
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager

/**
 * The puzzle event under key, with its pictures' progress.
 */
class PuzzleEventState(val key: String) : TaskListHolder<PuzzleEventResponse, PuzzleEventInfo>("PuzzleEventState") {
    init {
        refreshTaskList(true)
    }

    override fun request() = RequestManager.getCommonApi().getPuzzleEvent(key)

    override fun unwrap(result: PuzzleEventResponse): PuzzleEventInfo? = result.puzzleEventInfo

    override fun tasks(data: PuzzleEventInfo): List<PaintingTaskBrief>? = data.resList
}
