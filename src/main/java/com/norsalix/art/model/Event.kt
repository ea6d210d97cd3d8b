/*
 * Keeps a fixed list of event keys and a runtime-filled set of extra ones, and combines them into
 * `all`, which EventItem uses to match its id. The banner check accepts any hard-coded key
 * outright. For any other key it looks in EventListViewModel's latest event list and accepts the
 * key only while that item's state is IN_PROGRESS.
 */
package com.norsalix.art.model

import com.ixvonix.lib.EventListViewModel

data class Event(
    val key: String
) {

    /**
     * Always true, so the filter in hardCodedEventList keeps all six entries.
     */
    val isEnable: Boolean get() = true

    companion object {
        val XMAS_2023 = Event("IXOvagRhXs_02")
        val PRINCESS_EVENT = Event("8_Z1EuFpqt")
        val FURIOUS_RACING_EVENT = Event("VjhB2Pnyb7")
        val SWIM_EVENT = Event("pHG5RmiUEb")
        val CONSTELLATIONS_2023 = Event("UVgoKcF8Tm")
        val XMAS_JOURNEY_2022 = Event("2jqEBLpq5D")
        val VALENTINES_DAY_2023 = Event("INvK-5x3vy")
        val MOVIE_EVENT = Event("pLrFYFIDCM")
        val MOTHERS_DAY_2023 = Event("CqGwuWaC5Q")
        val ST_PATRICK_DAY_2023 = Event("Q0Q7rKHby4")
        val NATIONAL_PUPPY_DAY = Event("CcvgQDQZ6V")
        val EASTER_2023 = Event("I80NexNt1K")

        /**
         * A getter, so the list is rebuilt and re-filtered on every read.
         */
        val hardCodedEventList: List<Event>
            get() = listOf(
                XMAS_2023,
                PRINCESS_EVENT,
                FURIOUS_RACING_EVENT,
                SWIM_EVENT,
                CONSTELLATIONS_2023,
                XMAS_JOURNEY_2022
            ).filter { it.isEnable }

        /**
         * These events are in neither hardCodedEventList nor `all`, so EventItem.event finds them
         * only if they were also added to eventKeyFromOnline.
         */
        val deprecatedEventList by lazy {
            listOf(
                VALENTINES_DAY_2023,
                MOVIE_EVENT,
                MOTHERS_DAY_2023,
                ST_PATRICK_DAY_2023,
                NATIONAL_PUPPY_DAY,
                EASTER_2023
            )
        }

        /**
         * This set is shared and mutable. Events compare by key, so adding the same key twice
         * keeps a single entry.
         */
        val eventKeyFromOnline = mutableSetOf<Event>()

        /**
         * The hard-coded events come first, followed by the online ones in insertion order.
         */
        val all: List<Event> get() = hardCodedEventList.toMutableList().apply { addAll(eventKeyFromOnline) }

        // Events that are not hard coded are shown only while their online event item is in progress.
        fun canShowOnBanner(key: String): Boolean {
            // A blank key such as "" or "  " counts as showable.
            return if (key.isBlank() || hardCodedEventList.any { it.key == key }) {
                true
            } else {
                // If the latest list is null, or find returns null, the comparison yields false.
                EventListViewModel.latestEventList.value
                    ?.find(key)?.eventState == EventState.IN_PROGRESS
            }
        }

    }
}
