/*
 * Receives a Play services PendingResult together with an int argument.
 */
package com.ixvonix.lib;

import com.google.android.gms.common.api.PendingResult;

public interface ResultCallback {
    void onResult(PendingResult<?> pendingResult, int i);
}
