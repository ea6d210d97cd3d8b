/*
 * Event handler contract whose only added method, handle, takes no arguments.
 */
package com.ixvonix.lib;

public interface EventHandler extends BaseEventHandler {
    void handle();
}
