/*
 * Reports time from SystemClock.elapsedRealtime: milliseconds since boot, including deep sleep.
 */
package com.ixvonix.lib;

import android.os.SystemClock;

public final class ElapsedRealtimeClock implements ScopeHolder {
    @Override
    public final long getTime() {
        return SystemClock.elapsedRealtime();
    }
}
