/*
 * Single boolean query reporting whether the implementer is enabled.
 */
package com.ixvonix.lib;

public interface StateCheck {
    boolean isEnabled();
}
