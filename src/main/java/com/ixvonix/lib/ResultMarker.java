/*
 * Marker interface with a type parameter R and no members.
 */
package com.ixvonix.lib;

public interface ResultMarker<R> {
}
