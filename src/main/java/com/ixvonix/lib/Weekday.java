package com.ixvonix.lib;

/**
 * MONDAY has ordinal 0 and SUNDAY has 6, so reordering the constants changes any stored ordinals.
 */
public enum Weekday {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY
}
