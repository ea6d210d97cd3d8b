package com.ixvonix.lib;

/**
 * Receives a pending result together with an int code.
 */
public interface ResultCallback {
    void onResult(PendingResult<?> pendingResult, int i);
}
