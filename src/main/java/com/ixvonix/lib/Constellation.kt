package com.ixvonix.lib

/**
 * The twelve constellations of the constellations event, in the order of the screen's slots
 * constellation_view_1..12 and constellation_task_1..12. Their names are what ConstellationInfo
 * saves.
 */
enum class Constellation {
    ARIES, TAURUS, GEMINI, CANCER, LEO, VIRGO, LIBRA, SCORPIO, SAGITTARIUS, CAPRICORN, AQUARIUS, PISCES
}
