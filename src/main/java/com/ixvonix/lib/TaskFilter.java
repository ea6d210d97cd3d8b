/*
 * Predicate that decides whether a single FilterCandidate task passes.
 */
package com.ixvonix.lib;

public interface TaskFilter {

    boolean accept(FilterCandidate task);
}
