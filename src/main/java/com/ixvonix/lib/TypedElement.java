package com.ixvonix.lib;

/**
 * Interface for elements that expose a type, returned as a ContentSource by getType.
 */
public interface TypedElement {
    ContentSource getType();
}
