/*
 * Implements the touch listener with no overrides, so every callback keeps the interface's
 * behaviour.
 */
package com.ixvonix.lib

class PlaceholderListener : TouchTrackingLayout.TouchListener {}
