package com.ixvonix.lib;

/**
 * Marker interface that extends BaseListener and adds nothing.
 */
public interface ListenerBase extends BaseListener {}
