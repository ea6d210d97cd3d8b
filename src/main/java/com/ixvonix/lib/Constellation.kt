package com.ixvonix.lib

/**
 * The twelve constellations of the constellations event, in the order of the screen's slots
 * constellation_view_1..12 and constellation_task_1..12. Their names are what ConstellationInfo
 * saves; taskId is the id of the constellation's picture in the event's task list, so finishing
 * that picture finishes the constellation.
 */
enum class Constellation(val taskId: String) {
    ARIES("aries"), TAURUS("taurus"), GEMINI("gemini"), CANCER("cancer"), LEO("leo"), VIRGO("virgo"),
    LIBRA("libra"), SCORPIO("scorpio"), SAGITTARIUS("sagittarius"), CAPRICORN("capricorn"),
    AQUARIUS("aquarius"), PISCES("pisces")
}
