/*
 * Declares an interface that adds no members to MediaSourceBase, so it only supplies a second type
 * name.
 */
package com.ixvonix.lib;

public interface MediaSourceFactory extends MediaSourceBase {}
