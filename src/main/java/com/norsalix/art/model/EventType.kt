package com.norsalix.art.model

/** Kinds of online event; type is the value of EventItem.type. */
enum class EventType(val type: Int) {
    CARD(1), PUZZLE(2), BADGE(3), SCRATCHCARD(4)
}
