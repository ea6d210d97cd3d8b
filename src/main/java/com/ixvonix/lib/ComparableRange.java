package com.ixvonix.lib;

/**
 * A range bounded by a start and an inclusive end of the same comparable type.
 */
public interface ComparableRange<T extends Comparable<? super T>> {

    /**
     * The minimum value in the range.
     */
    T getStart();

    /**
     * The maximum value in the range (inclusive).
     */
    T getEndInclusive();
}
