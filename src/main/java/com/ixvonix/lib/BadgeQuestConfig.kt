package com.ixvonix.lib

/** The badge quest promotion, as PaintingApplication lists it beside Halloween's. */
object BadgeQuestConfig {
    const val eventId = "BadgeQuest"
}
