package com.ixvonix.lib;

/**
 * Adds no members to ClassifierContext and only names a narrower type of it.
 */
public interface MarkerSubinterface extends ClassifierContext {
}
