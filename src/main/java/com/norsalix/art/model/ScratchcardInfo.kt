package com.norsalix.art.model

import com.ixvonix.lib.PrefsUtil

/**
 * The built-in scratchcard event: finished pictures win scratch cards, kept by id until scratched.
 */
object ScratchcardInfo {
    private const val PREF_CARD_ID_SET = "prefScratchcardIdSet"

    /** Listed with the online events and opened without waiting for them. */
    val eventItem = EventItem(id = "scratchcard", type = EventType.SCRATCHCARD.type, name = "Scratchcard")

    /** Ids of the pictures the event offers, from the last loaded task list. */
    var taskIdList: List<String> = emptyList()
        private set

    /** Adds a won card; an id already held adds nothing. */
    fun reward(id: String) {
        val cards = PrefsUtil.getStringSet(PREF_CARD_ID_SET)
        cards.add(id)
        PrefsUtil.putStringSet(PREF_CARD_ID_SET, cards)
    }

    /** The won cards not scratched yet. */
    val cardCount: Int get() = PrefsUtil.getStringSet(PREF_CARD_ID_SET).size

    /** Scratches one card: false when none is left. */
    fun useCard(): Boolean {
        val cards = PrefsUtil.getStringSet(PREF_CARD_ID_SET)
        val card = cards.firstOrNull() ?: return false
        cards.remove(card)
        PrefsUtil.putStringSet(PREF_CARD_ID_SET, cards)
        return true
    }

    fun updateTaskList(list: List<*>) {
        taskIdList = list.mapNotNull { (it as? PaintingTaskBrief)?.id }
    }
}
