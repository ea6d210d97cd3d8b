/*
 * Keeps a periodic task going by having each run queue the next one. run posts work to the main
 * handler. When the controller's task list state collection is empty, that work posts the
 * controller's stored periodic task back onto the thread handler after the configured interval.
 */
package com.ixvonix.lib;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class PeriodicTask implements Runnable {
    public final TaskController controller;

    public PeriodicTask(TaskController controller) {
        this.controller = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        synchronized (this.controller.lock) {
        }
        boolean newUsersEnabled = this.controller.flagStore.isEnabled(true);
        boolean adExpEnabled = this.controller.flagStore.isEnabled(false);
        this.controller.mainHandler.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                synchronized (PeriodicTask.this.controller.lock) {
                }
                Iterator it = PeriodicTask.this.controller.taskListStates.iterator();
                if (!it.hasNext()) {
                    synchronized (PeriodicTask.this.controller.lock) {
                    }
                    ThreadHandlerWrapper threadHandlerWrapper = PeriodicTask.this.controller.threadHandler;
                    // Reposts whatever task the controller holds, which need not be this instance;
                    // if it is null, the check below fails.
                    PeriodicTask periodicTask = PeriodicTask.this.controller.periodicTask;
                    long interval = PeriodicTask.this.controller.config.interval;
                    Intrinsics.checkNotNull(periodicTask, "runnable");
                    // The shutdown check and the delayed post sit under one lock, so once the
                    // wrapper is marked shut down no further run is queued and the chain ends.
                    synchronized (threadHandlerWrapper.lock) {
                        if (!threadHandlerWrapper.shutdown) {
                            threadHandlerWrapper.handler.postDelayed(periodicTask, interval);
                        }
                    }
                    return;
                }
                it.next().getClass();
                throw null;
            }
        });
    }
}
