package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.PuzzleEventInfo

/**
 * One event for its screen, from the event's holder in PaintingTaskRepository (coloring/getEvent,
 * with the stored progress of its pictures). The first copy of an event is initialised from its
 * saved progress and kept in its type's map; every later answer gives that kept copy the answer's
 * progress. Opening an event again reads the stored progress again.
 */
object EventResourceRepository {

    fun loadCardEvent(id: String): LiveData<Resource<CardEventInfo>> {
        PaintingTaskRepository.cardEventStates[id]?.refreshTaskList(false)
        return keep(PaintingTaskRepository.cardEventLiveData(id), CardEventInfo.cardInfoMap, id, { it.init() }, { it.resList })
    }

    fun loadBadgeEvent(id: String): LiveData<Resource<BadgeEventInfo>> {
        PaintingTaskRepository.badgeEventStates[id]?.refreshTaskList(false)
        return keep(PaintingTaskRepository.badgeEventLiveData(id), BadgeEventInfo.badgeInfoMap, id, { it.init() }, { it.resList })
    }

    fun loadPuzzleEvent(id: String): LiveData<Resource<PuzzleEventInfo>> {
        PaintingTaskRepository.puzzleEventStates[id]?.refreshTaskList(false)
        return keep(PaintingTaskRepository.puzzleEventLiveData(id), PuzzleEventInfo.puzzleInfoMap, id, { it.init() }, { it.resList })
    }

    private fun <T : Any> keep(
        source: LiveData<Resource<T>>,
        kept: MutableMap<String, T>,
        id: String,
        init: (T) -> Unit,
        tasks: (T) -> List<PaintingTaskBrief>
    ): LiveData<Resource<T>> = source.map { resource ->
        val data = resource.data ?: return@map resource
        val info = kept.getOrPut(id) { data.also(init) }
        if (info !== data) {
            val fresh = tasks(data).associateBy { it.id }
            for (brief in tasks(info)) {
                val answer = fresh[brief.id] ?: continue
                brief.executeStatus = answer.executeStatus
                brief.lastUpdateTime = answer.lastUpdateTime
                brief.percentage = answer.percentage
            }
        }
        Resource(resource.status, info, resource.message)
    }
}
