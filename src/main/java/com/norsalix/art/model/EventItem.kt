/*
 * JSON model of one event item whose start and end are epoch seconds. From those fields it derives
 * display dates, the matching Event, and a state based on the current device clock. Two companion
 * debug flags force IN_PROGRESS, one for the card item with a given key and the other for every
 * puzzle item.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.util.Calendar

@JsonObject
data class EventItem(
    @JsonField(name = ["id"])
    var id: String = "",
    @JsonField(name = ["type"])
    var type : Int = 0,
    @JsonField(name = ["name"])
    var name: String? = null,
    @JsonField(name = ["desc"])
    var description: String? = null,
    @JsonField(name = ["banner"])
    var banner: String? = null,
    @JsonField(name = ["start_at"])
    var startAt: Long? = null,
    @JsonField(name = ["end_at"])
    var endAt: Long? = null
) {

    companion object {
        /**
         * Shared across all items. An empty value matches only items whose id is also empty.
         */
        var debuggingCardEventKey = ""
        var debuggingAllPuzzleEvent = false
    }

    /**
     * The date is built in the device's local time zone, and month gets 1 added because Calendar
     * months start at 0. There is no zero padding, so March 5 becomes "year/3/5", and null becomes
     * "".
     */
    private fun getDate(timeStampSecond: Long?): String {
        if (timeStampSecond == null) return ""
        return Calendar.getInstance().apply {
            timeInMillis = (timeStampSecond * 1000)
        }.let {
            val day = it.get(Calendar.DAY_OF_MONTH)
            val month = it.get(Calendar.MONTH) + 1
            val year = it.get(Calendar.YEAR)
            "$year/$month/$day"
        }
    }

    val startDate: String get() = getDate(startAt)
    val endDate: String get() = getDate(endAt)

    /**
     * Searches Event.all linearly on each access and returns null when no hard-coded or online key
     * matches id.
     */
    val event get(): Event? = Event.all.firstOrNull { it.key == id }

    val eventState: EventState
        get() {
            if (type == EventType.CARD.type && debuggingCardEventKey == id) return EventState.IN_PROGRESS
            if (type == EventType.PUZZLE.type && debuggingAllPuzzleEvent) return EventState.IN_PROGRESS

            // Seconds are used here to match startAt and endAt, despite the variable names below.
            val now = Calendar.getInstance().timeInMillis / 1000
            // A missing start is treated as 0, so such an item is never NOT_START.
            val startTimeInMillis = startAt ?: 0
            // Only CARD items can reach END. Every other type, and any card without an endAt,
            // stays IN_PROGRESS once started.
            val endTimeInMillis = if (type == EventType.CARD.type) (endAt ?: Long.MAX_VALUE) else Long.MAX_VALUE
            return if (now < startTimeInMillis) {
                EventState.NOT_START
            } else if (now in startTimeInMillis..endTimeInMillis) {
                EventState.IN_PROGRESS
            } else {
                EventState.END
            }
        }
}
