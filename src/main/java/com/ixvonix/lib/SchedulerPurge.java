/*
 * At class load, starts one single-thread scheduled service. It periodically purges cancelled
 * tasks from the registered scheduled pools and drops pools that have shut down. The system
 * property rx2.purge-enabled (default true) controls whether this happens.
 * rx2.purge-period-seconds (default 1) is read only when purging is enabled. pools is shared
 * between the code that registers pools and the purge task.
 */
package com.ixvonix.lib;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SchedulerPurge {
    /**
     * Holds the purge service. It is set by compare-and-set, so a service created concurrently
     * loses and is shut down.
     */
    public static final AtomicReference<ScheduledExecutorService> purgeExecutor = new AtomicReference<>();
    /**
     * Keys are the ScheduledThreadPoolExecutor instances to purge. The values are never read here.
     */
    public static final ConcurrentHashMap pools = new ConcurrentHashMap<>();
    public static final boolean isPurgeEnabled;
    public static final int purgePeriodSeconds;

    static {
        Properties props = System.getProperties();

        boolean purgeEnabled = true;
        if (props.containsKey("rx2.purge-enabled")) {
            String purgeEnabledStr = props.getProperty("rx2.purge-enabled");
            // Any text other than "true", ignoring case, disables purging, following
            // Boolean.parseBoolean.
            purgeEnabled = Boolean.parseBoolean(purgeEnabledStr);
        }

        int purgePeriodSec = 1;
        if (purgeEnabled && props.containsKey("rx2.purge-period-seconds")) {
            try {
                String purgeSecStr = props.getProperty("rx2.purge-period-seconds");
                purgePeriodSec = Integer.parseInt(purgeSecStr);
            } catch (NumberFormatException nfe) {
                // A non-numeric period falls back to 1 second.
                purgePeriodSec = 1;
            }
        }

        isPurgeEnabled = purgeEnabled;
        purgePeriodSeconds = purgePeriodSec;
        if (isPurgeEnabled) {
            // Retry loop that exits once a service is already installed or this one has been
            // installed.
            while (true) {
                ScheduledExecutorService oldService = purgeExecutor.get();
                boolean swapped;
                if (oldService == null) {
                    ScheduledExecutorService newService = Executors.newScheduledThreadPool(1, new NamedThreadFactory("RxSchedulerPurge"));
                    while (true) {
                        // The compare-and-set is retried only while the slot still holds the old
                        // value. If another thread stored a service, this attempt stops as lost.
                        if (purgeExecutor.compareAndSet(oldService, newService)) {
                            swapped = true;
                            break;
                        }
                        if (purgeExecutor.get() != oldService) {
                            swapped = false;
                            break;
                        }
                    }
                    boolean wasSet = swapped;
                    if (wasSet) {
                        // Scheduling happens only after winning, so the service installed here
                        // runs the purge. The first run comes after one full period.
                        newService.scheduleAtFixedRate(new PurgeTask(), (long) purgePeriodSeconds,
                                (long) purgePeriodSeconds,
                                TimeUnit.SECONDS);
                        break;
                    }
                    // The losing service is shut down. The next pass of the outer loop then sees
                    // the installed service and exits.
                    newService.shutdownNow();
                } else {
                    break;
                }
            }
        }
    }

    public static final class PurgeTask implements Runnable {
        @Override
        public final void run() {
            // Takes a snapshot of the keys so that removals during the loop do not disturb
            // iteration. Pools added meanwhile wait until the next run.
            ArrayList keys = new ArrayList(SchedulerPurge.pools.keySet());
            Iterator keyIter = keys.iterator();

            while (keyIter.hasNext()) {
                ScheduledThreadPoolExecutor exec = (ScheduledThreadPoolExecutor) keyIter.next();
                // A pool that has shut down is removed from the registry instead of being purged.
                if (exec.isShutdown()) {
                    SchedulerPurge.pools.remove(exec);
                } else {
                    // purge removes cancelled tasks from the pool's work queue.
                    exec.purge();
                }
            }
        }
    }
}
