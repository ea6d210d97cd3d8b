/*
 * Time source offering elapsed and uptime readings and handler creation. SYSTEM_CLOCK is one
 * shared DefaultClock.
 */
package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

public interface Clock2 {
    void sync();

    HandlerWrapper createHandler(Looper looper, @Nullable Handler.Callback callback);

    long elapsedRealtime();

    long uptimeMillis();

    DefaultClock SYSTEM_CLOCK = new DefaultClock();
}
