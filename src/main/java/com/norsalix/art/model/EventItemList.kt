package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Card and theme event lists.
 */
@JsonObject
data class EventItemList(

    @JsonField(name = ["card_event_list"])
    var cardEventItemList: List<EventItem> = emptyList(),

    @JsonField(name = ["theme_event_list"])
    var themeEventItemList: List<EventItem> = emptyList()

) {

    /**
     * Card events are searched before theme events, so an id present in both lists resolves to the
     * card event. A null key returns null without scanning either list.
     */
    fun find(key: String?): EventItem? {
        key ?: return null
        return getCardEventList().find { it.id == key } ?: getThemeEventList().find { it.id == key }
    }

    /**
     * card events followed by theme events
     */
    fun getAllEventList(): List<EventItem> {
        // Both parts are filtered by type, so entries of other types in either raw list never
        // appear here.
        val eventList = arrayListOf<EventItem>()

        eventList.addAll(getCardEventList())
        eventList.addAll(getThemeEventList())

        return eventList
    }

    /**
     * card events of type CARD or SCRATCHCARD
     */
    fun getCardEventList(): List<EventItem> {
        val cardEventList = arrayListOf<EventItem>()

        // Entries whose type is neither CARD nor SCRATCHCARD are dropped, so the result can be
        // shorter than cardEventItemList.
        cardEventItemList.forEach {
            if (it.type == EventType.CARD.type || it.type == EventType.SCRATCHCARD.type) {
                cardEventList.add(it)
            }
        }

        return cardEventList
    }

    /**
     * theme events of type PUZZLE or BADGE
     */
    fun getThemeEventList(): List<EventItem> {
        val themeEventList = arrayListOf<EventItem>()

        themeEventItemList.forEach {
            if (it.type == EventType.PUZZLE.type || it.type == EventType.BADGE.type) {
                themeEventList.add(it)
            }
        }

        return themeEventList
    }
}
