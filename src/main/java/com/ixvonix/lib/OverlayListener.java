/*
 * Callbacks for closing an overlay, its orientation changes and back presses.
 */
package com.ixvonix.lib;

public interface OverlayListener {
    void onCloseRequested();

    void onOrientationChanged(String orientation, int orientationProperties);

    boolean onBackButtonPressed();
}
